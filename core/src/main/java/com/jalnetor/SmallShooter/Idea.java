package com.jalnetor.SmallShooter;

public class Idea {
	public String type;
	/**
	 * The object can have different kind of contents depending on type. Values can be float[] (when two values are needed),
	 * integer or float object or null.<br>
	 * Types:<br>
	 * "Wait" integer<br>
	 * "Shoot laser" null<br>
	 * "First move", float[] (x, y)<br>
	 * "Reset" null<br>
	 * "Change speed", float speed
	 */
	public Object value;
	
	Idea(){
		type = "";
		value = null;
	}
	
	/**
	 * value must match the type as listed above, or toString's cast throws.
	 */
	Idea(String type, Object value){
		this.type = type;
		this.value = value;
	}
	
	@Override
	public String toString(){
		if (type == "Wait")
			return type + ", " + (Integer)value;
		if (type == "Shoot laser")
			return type;
		if (type == "First move")
			return type + ", " + ((float[])value)[0] + ", " + ((float[])value)[1];
		if (type == "Reset")
			return type;
		if (type == "Change speed")
			return type + ", " + (Float)value;
		return type;
	}
	
	/**
	 * The copy shares the same value object, so a float[] is not duplicated.
	 */
	public Idea copyMe() {
		Idea palautus = new Idea(type, value);
		return palautus;
	}
}
