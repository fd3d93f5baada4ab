/*
 * Serializable record of one flag entry, filled from the JSON keys name, code, emoji, unicode and
 * image, with a get_/set_ pair for each field.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FlagData  implements Serializable {
	
	/**
	 * The fields are public, so direct access and the accessors share one value. Gson writes the
	 * fields by reflection and never calls the setters.
	 */
	@SerializedName("name")
	public String name;

	@SerializedName("code")
	public String code;

	@SerializedName("emoji")
	public String emoji;

	@SerializedName("unicode")
	public String unicode;

	@SerializedName("image")
	public String image;

	public void set_name(String value) {
		this.name = value;
	}

	public String get_name() {
		return this.name;
	}

	public void set_code(String value) {
		this.code = value;
	}

	public String get_code() {
		return this.code;
	}

	public void set_emoji(String value) {
		this.emoji = value;
	}

	public String get_emoji() {
		return this.emoji;
	}

	public void set_unicode(String value) {
		this.unicode = value;
	}

	public String get_unicode() {
		return this.unicode;
	}

	public void set_image(String value) {
		this.image = value;
	}

	public String get_image() {
		return this.image;
	}
}
