/*
 * Carries a product's id, price, title and type, read from JSON via @JsonName.
 */
package com.unity3d.sdk.core;

import json.JsonName;

public class ProductInfo {
	@JsonName("")
	public String id;
	@JsonName("")
	public String price;
	@JsonName("")
	public String title;
	@JsonName("")
	public String type;
}
