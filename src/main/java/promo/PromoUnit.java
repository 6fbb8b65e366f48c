/*
 * Plain mutable record of one slot's config values, filled field by field in
 * PromoManager.parseConfig.
 */
package promo;

public class PromoUnit {
	public String id;
	public String title;
	public String subtitle;

	public String type;
	public String mode;
	public String url = "";
	public String packageName;

	public long startTime;
	public long cooldown;

	public int priority;
}
