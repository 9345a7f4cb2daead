// Stand-in for AndEngine's Entity: a node of the scene tree with position, size, scale and
// rotation about its centre, alpha, visibility, entity modifiers and update handlers, updated
// each frame. Scene coordinates go through the parents, so hit tests and collisions see where a
// child really is. Nothing is drawn.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {

	private Entity parent;
	private final List<Entity> children = new ArrayList<Entity>();
	private final List<IEntityModifier> entityModifiers = new ArrayList<IEntityModifier>();
	private final List<IUpdateHandler> updateHandlers = new ArrayList<IUpdateHandler>();
	protected float mX, mY, mWidth, mHeight;
	private float scaleX = 1, scaleY = 1, rotation, alpha = 1;
	private boolean visible = true, ignoreUpdate, cullingEnabled;

	public Entity() {
	}

	public Entity(float x, float y, float width, float height) {
		mX = x;
		mY = y;
		mWidth = width;
		mHeight = height;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	@Override
	public void setX(float x) {
		mX = x;
	}

	public void setY(float y) {
		mY = y;
	}

	public void setPosition(float x, float y) {
		mX = x;
		mY = y;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setHeight(float height) {
		mHeight = height;
	}

	public void setSize(float width, float height) {
		mWidth = width;
		mHeight = height;
	}

	public float getScaleX() {
		return scaleX;
	}

	public void setScale(float scale) {
		setScale(scale, scale);
	}

	@Override
	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public void setScaleX(float scaleX) {
		this.scaleX = scaleX;
	}

	public void setScaleY(float scaleY) {
		this.scaleY = scaleY;
	}

	public float getRotation() {
		return rotation;
	}

	@Override
	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public float getAlpha() {
		return alpha;
	}

	@Override
	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setIgnoreUpdate(boolean ignoreUpdate) {
		this.ignoreUpdate = ignoreUpdate;
	}

	public void setCullingEnabled(boolean cullingEnabled) {
		this.cullingEnabled = cullingEnabled;
	}

	public boolean hasParent() {
		return parent != null;
	}

	public Entity getParent() {
		return parent;
	}

	public int getChildCount() {
		return children.size();
	}

	public Entity getChildByIndex(int index) {
		return children.get(index);
	}

	public void attachChild(Entity child) {
		if (child.parent != null) {
			throw new IllegalStateException("the entity already has a parent");
		}
		children.add(child);
		child.parent = this;
	}

	public boolean detachChild(Entity child) {
		if (child == null || !children.remove(child)) {
			return false;
		}
		child.parent = null;
		return true;
	}

	public boolean detachSelf() {
		return parent != null && parent.detachChild(this);
	}

	public void detachChildren() {
		for (Entity child : children) {
			child.parent = null;
		}
		children.clear();
	}

	public void registerEntityModifier(IEntityModifier entityModifier) {
		entityModifiers.add(entityModifier);
	}

	public void clearEntityModifiers() {
		entityModifiers.clear();
	}

	public void registerUpdateHandler(IUpdateHandler updateHandler) {
		updateHandlers.add(updateHandler);
	}

	public void unregisterUpdateHandler(IUpdateHandler updateHandler) {
		updateHandlers.remove(updateHandler);
	}

	public void clearUpdateHandlers() {
		updateHandlers.clear();
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		if (!ignoreUpdate) {
			onManagedUpdate(secondsElapsed);
		}
	}

	/** Each list is walked over a copy, so handlers may change it, or the scenes, as it runs. */
	protected void onManagedUpdate(float secondsElapsed) {
		for (IEntityModifier modifier : entityModifiers.toArray(new IEntityModifier[0])) {
			modifier.onUpdate(secondsElapsed, this);
			if (modifier.isFinished() && modifier.isAutoUnregisterWhenFinished()) {
				entityModifiers.remove(modifier);
			}
		}
		for (IUpdateHandler updateHandler : updateHandlers.toArray(new IUpdateHandler[0])) {
			updateHandler.onUpdate(secondsElapsed);
		}
		for (Entity child : children.toArray(new Entity[0])) {
			child.onUpdate(secondsElapsed);
		}
	}

	/** Makes the entity, and what it holds, show and update again, unscaled and unrotated. */
	@Override
	public void reset() {
		visible = true;
		ignoreUpdate = false;
		scaleX = scaleY = 1;
		rotation = 0;
		for (IEntityModifier modifier : entityModifiers) {
			modifier.reset();
		}
		for (Entity child : children) {
			child.reset();
		}
	}

	/**
	 * The affine map {a, b, c, d, tx, ty} from this entity's local coordinates to the scene's:
	 * x' = a x + c y + tx, y' = b x + d y + ty. Scale, then rotation, both about the centre, then
	 * the position, then the parent's map.
	 */
	private float[] getLocalToSceneTransformation() {
		double radians = Math.toRadians(rotation);
		float cos = (float) Math.cos(radians), sin = (float) Math.sin(radians);
		float a = cos * scaleX, b = sin * scaleX, c = -sin * scaleY, d = cos * scaleY;
		float centerX = mWidth / 2, centerY = mHeight / 2;
		float[] local = { a, b, c, d, mX + centerX - (a * centerX + c * centerY),
				mY + centerY - (b * centerX + d * centerY) };
		if (parent == null) {
			return local;
		}
		float[] p = parent.getLocalToSceneTransformation();
		return new float[] { p[0] * a + p[2] * b, p[1] * a + p[3] * b, p[0] * c + p[2] * d,
				p[1] * c + p[3] * d, p[0] * local[4] + p[2] * local[5] + p[4],
				p[1] * local[4] + p[3] * local[5] + p[5] };
	}

	public float[] convertLocalToSceneCoordinates(float x, float y) {
		float[] m = getLocalToSceneTransformation();
		return new float[] { m[0] * x + m[2] * y + m[4], m[1] * x + m[3] * y + m[5] };
	}

	/** Null where the entity, or a parent, is scaled to nothing. */
	public float[] convertSceneToLocalCoordinates(float x, float y) {
		float[] m = getLocalToSceneTransformation();
		float determinant = m[0] * m[3] - m[1] * m[2];
		if (determinant == 0) {
			return null;
		}
		float dx = x - m[4], dy = y - m[5];
		return new float[] { (m[3] * dx - m[2] * dy) / determinant,
				(m[0] * dy - m[1] * dx) / determinant };
	}

	public boolean contains(float x, float y) {
		float[] local = convertSceneToLocalCoordinates(x, y);
		return local != null && local[0] >= 0 && local[0] <= mWidth && local[1] >= 0
				&& local[1] <= mHeight;
	}

	private float[] getSceneCorners() {
		float[] m = getLocalToSceneTransformation();
		float[] corners = new float[8];
		float[] local = { 0, 0, mWidth, 0, mWidth, mHeight, 0, mHeight };
		for (int i = 0; i < 8; i += 2) {
			corners[i] = m[0] * local[i] + m[2] * local[i + 1] + m[4];
			corners[i + 1] = m[1] * local[i] + m[3] * local[i + 1] + m[5];
		}
		return corners;
	}

	/** Whether the two rectangles, where they really stand in the scene, overlap. */
	public boolean collidesWith(Entity other) {
		float[] mine = getSceneCorners(), theirs = other.getSceneCorners();
		return !hasSeparatingAxis(mine, theirs) && !hasSeparatingAxis(theirs, mine);
	}

	private static boolean hasSeparatingAxis(float[] quad, float[] other) {
		for (int i = 0; i < 8; i += 2) {
			float axisX = -(quad[(i + 3) % 8] - quad[i + 1]), axisY = quad[(i + 2) % 8] - quad[i];
			float min1 = Float.MAX_VALUE, max1 = -Float.MAX_VALUE;
			float min2 = Float.MAX_VALUE, max2 = -Float.MAX_VALUE;
			for (int j = 0; j < 8; j += 2) {
				float p1 = quad[j] * axisX + quad[j + 1] * axisY;
				float p2 = other[j] * axisX + other[j + 1] * axisY;
				min1 = Math.min(min1, p1);
				max1 = Math.max(max1, p1);
				min2 = Math.min(min2, p2);
				max2 = Math.max(max2, p2);
			}
			if (max1 < min2 || max2 < min1) {
				return true;
			}
		}
		return false;
	}
}
