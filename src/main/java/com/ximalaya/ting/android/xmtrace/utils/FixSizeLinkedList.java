/*
 * Linked list bounded by capacity, where each add that would overflow it first drops the oldest
 * head element.
 */
package com.ximalaya.ting.android.xmtrace.utils;

import java.util.LinkedList;

public class FixSizeLinkedList<T> extends LinkedList<T> {

	public static final long serialVersionUID = 3292612616231532364L;
	
	public int capacity;
	public FixSizeLinkedList(int capacity){
		this.capacity = capacity;
	}

	@Override
	public boolean add(T object) {
		// With capacity 3 and size 3, add evicts the head so size stays 3; addFirst and addAll are
		// not overridden here.
		if (this.size() + 1 > capacity) {
		      super.removeFirst();
		    }
		return super.add(object);
	}
	
	
}
