// Stand-in for AndEngine's IEntity: what entity modifiers change on the entity they run on.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;

public interface IEntity extends IUpdateHandler {

	void setX(float x);

	void setScale(float scaleX, float scaleY);

	void setRotation(float rotation);

	void setAlpha(float alpha);
}
