/*
 * Pairs a unit of work with a completion hook; implementers supply both.
 */
package com.bravevel.military.truck.wash.interfaces;

public interface IAsyncCallback {
	public void workToDo();
	public void onComplete();
}
