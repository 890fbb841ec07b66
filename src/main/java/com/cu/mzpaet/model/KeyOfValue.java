/*
 * Untyped key and value pair; the class has no setters, so makeModel is the factory that fills
 * both fields.
 */
package com.cu.mzpaet.model;

/**
 * 键值对：键和值可以是字符串，也可以是控件id
 */
public class KeyOfValue {

	private Object key;
	private Object value;

	public static KeyOfValue makeModel(Object key, Object value) {
		KeyOfValue kv = new KeyOfValue();
		kv.key = key;
		kv.value = value;
		return kv;
	}

	public Object getKey() {
		return key;
	}

	public Object getValue() {
		return value;
	}
}
