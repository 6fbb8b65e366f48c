/*
 * Keeps the process-wide registry of promo slots and of banners keyed by unit id, and reports slot
 * events outward. parseConfig creates or updates slots from a JSON config. showIcon then places a
 * slot's icon when its condition allows and, for banner-type units, creates that unit's banner
 * once. Slots call back into the report methods, which send a JSON payload to an optional
 * reporter; clicks and shows are also logged as tracked events. removeSlot tears down a slot's
 * views and drops its banner entry.
 */
package promo;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.PromoReporter;
import analytics.EventTracker;
import decoder.StringDecoder;
import sdk.SdkContextHelper;

public class PromoManager {
	/**
	 * Optional; when it is null, impression and reward reports are dropped, while clicks and shows
	 * still reach the event tracker.
	 */
	private PromoReporter reporter;
	/**
	 * Keyed by the slot id from the config; parseConfig adds entries and this class never removes
	 * them.
	 */
	private Map<String, PromoSlot> slots;
	/**
	 * Keyed by unit id, which equals the slot id because parseConfig sets unit.id to the slot's
	 * id; PromoSlot looks banners up here and removes recycled ones.
	 */
	private Map<String, PromoBanner> banners;

	/**
	 * Eagerly created singleton; the private constructor keeps it the only instance.
	 */
	private static final PromoManager instance = new PromoManager();

	private PromoSlot findSlot(String id) {
		if (slots.containsKey(id)) {
			return slots.get(id);
		}

		return null;
	}

	/**
	 * Drops the entry only when the unit's type matches the same decoded value createBanner
	 * checks, mirroring the one case in which an entry is made.
	 */
	private void removeBanner(final String slotId) {
		PromoSlot slot = findSlot(slotId);

		if (slot != null) {
			if (TextUtils.equals(slot.unit.type, StringDecoder.decode(new byte[] {}, ""))) {
				banners.remove(slot.unit.id);
			}
		}
	}

	public static PromoManager getInstance() {
		return instance;
	}

	private PromoManager() {
		slots = new HashMap<>();

		banners = new HashMap<>();
	}

	/**
	 * Creates at most one banner per unit id; a second showIcon for the same slot reuses the
	 * existing entry, so the ad view is not rebuilt.
	 */
	private void createBanner(final Activity activity, final String slotId) {
		PromoSlot slot = findSlot(slotId);

		if (slot != null) {
			if (TextUtils.equals(slot.unit.type, StringDecoder.decode(new byte[] {}, ""))) {
				if (!banners.containsKey(slot.unit.id)) {
					PromoBanner banner = new PromoBanner(activity, slot.unit);

					banners.put(slot.unit.id, banner);
				}
			}
		}
	}

	/**
	 * Serialises four values into a JSON string: unit id, a fixed value, unit type and the action.
	 * putOpt skips null values, so a null id or type leaves that key out. On a null unit or a JSON
	 * error it returns a decoded fallback string instead.
	 */
	private String buildPayload(PromoUnit unit, String action) {
		if (unit != null) {
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.putOpt(StringDecoder.decode(new byte[] {}, ""), unit.id);
				jsonObject.putOpt(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
				jsonObject.putOpt(StringDecoder.decode(new byte[] {}, ""), unit.type);
				jsonObject.putOpt(StringDecoder.decode(new byte[] {}, ""), action);
				return jsonObject.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return StringDecoder.decode(new byte[] {}, "");
	}

	/**
	 * Does nothing unless there is a reporter and a slot with a unit.
	 */
	public void reportImpression(final PromoSlot slot) {
		if (reporter == null || slot == null || slot.unit == null) {
			return;
		}

		reporter.onImpression(buildPayload(slot.unit, StringDecoder.decode(new byte[] {}, "")));
	}

	public void reportReward(final PromoSlot slot) {
		if (reporter == null || slot == null || slot.unit == null) {
			return;
		}

		reporter.onReward(buildPayload(slot.unit, StringDecoder.decode(new byte[] {}, "")));
	}

	/**
	 * Unlike impression and reward, a click is tracked even when no reporter is set. The unit id
	 * is passed as both label and promo id, with value 0 and an empty game mode and game id.
	 */
	public void reportClick(PromoSlot slot) {
		if (slot == null || slot.unit == null) {
			return;
		}
		
		trackEvent(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""),
				slot.unit.id, StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""), 0,
				"", "",
				StringDecoder.decode(new byte[] {}, ""), slot.unit.id);

		if (reporter != null) {
			reporter.onClick(buildPayload(slot.unit, StringDecoder.decode(new byte[] {}, "")));
		}
	}

	/**
	 * Same pattern as reportClick; PromoSlot.reportShow reaches it after the icon is first added
	 * to its container.
	 */
	public void reportShow(PromoSlot slot) {
		if (slot == null || slot.unit == null) {
			return;
		}

		trackEvent(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""),
				slot.unit.id, StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""), 0,
				"", "",
				StringDecoder.decode(new byte[] {}, ""), slot.unit.id);

		if (reporter != null) {
			reporter.onShow(buildPayload(slot.unit, StringDecoder.decode(new byte[] {}, "")));
		}
	}

	/**
	 * The slot must already exist from parseConfig and have a condition that permits showing, or
	 * nothing is placed. The icon is placed before the banner is created, so only slots whose icon
	 * passed this check get a banner entry.
	 */
	public void showIcon(final Activity activity, final String slotId,
	                     int width, int height, int paddingX, int paddingY) {
		PromoSlot slot = findSlot(slotId);

		if (slot != null) {
			if (slot.condition != null && slot.condition.canShow()) {
				slot.placeIcon(activity, width, height, paddingX, paddingY);

				createBanner(activity, slotId);
			}
		}
	}

	/**
	 * Returns the live map, not a copy; PromoSlot reads and removes entries through it.
	 */
	public Map<String, PromoBanner> getBanners() {
		return banners;
	}

	public void parseConfig(final String json) {
		// The raw config is logged only when the app context is debuggable.
		if (SdkContextHelper.isDebuggable(SdkContextHelper.getContext())) {
			Log.v(StringDecoder.decode(new byte[] {}, ""), json);
		}
		
		try {
			// A parse error at the top level aborts the whole call; a missing nested object or
			// array just ends it quietly.
			JSONObject object = new JSONObject(json).optJSONObject(StringDecoder.decode(new byte[] {}, ""));

			if (object != null) {
				JSONArray array = object.optJSONArray(StringDecoder.decode(new byte[] {}, ""));
				
				if (array != null) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject slotObj = array.optJSONObject(i);
						
						if (slotObj != null) {
							String id = slotObj.optString(StringDecoder.decode(new byte[] {}, ""));
							
							// Entries without an id are skipped; a repeated id updates the same
							// slot, so the last entry wins.
							if (!TextUtils.isEmpty(id)) {
								PromoSlot slot = findSlot(id);
								
								if (slot == null) {
									slot = new PromoSlot();
									slots.put(id, slot);
								}

								String title = slotObj.optString(StringDecoder.decode(new byte[] {}, ""), "");
								String subtitle = slotObj.optString(StringDecoder.decode(new byte[] {}, ""), "");
								String type = slotObj.optString(StringDecoder.decode(new byte[] {}, ""));
								String mode = slotObj.optString(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
								String url = slotObj.optString(StringDecoder.decode(new byte[] {}, ""), "");
								// Only when mode matches a decoded value and the url is non-empty
								// is each occurrence of a decoded substring in the url replaced by
								// EventTracker.getStoredString().
								if (TextUtils.equals(mode, StringDecoder.decode(new byte[] {}, "")) && !TextUtils.isEmpty(url)) {
									url = url.replace(StringDecoder.decode(new byte[] {}, ""), EventTracker.getStoredString());
								}
								String packageName = slotObj.optString(StringDecoder.decode(new byte[] {}, ""), "");
								// Missing numeric fields default to -1.
								long startTime = slotObj.optLong(StringDecoder.decode(new byte[] {}, ""), -1);
								long cooldown = slotObj.optLong(StringDecoder.decode(new byte[] {}, ""), -1);
								int priority = slotObj.optInt(StringDecoder.decode(new byte[] {}, ""), -1);

								// The unit object is kept across reloads, and every field is
								// overwritten, with the defaults when a key is absent.
								if (slot.unit == null) {
									slot.unit = new PromoUnit();
								}

								slot.unit.id = id;
								slot.unit.title = title;
								slot.unit.subtitle = subtitle;
								slot.unit.type = type;
								slot.unit.mode = mode;
								slot.unit.url = url;
								slot.unit.packageName = packageName;
								slot.unit.startTime = startTime;
								slot.unit.cooldown = cooldown;
								slot.unit.priority = priority;

								// The condition is created once per slot, keyed by the slot id,
								// and is kept through later config reloads.
								if (slot.condition == null) {
									slot.condition = new PromoCondition(SdkContextHelper.getContext(), id);
								}

								// In debug mode reset is called on every parse.
								if (SdkContextHelper.isDebugMode()) {
									slot.condition.reset();
								}

								slot.condition.setPriority(slot.unit.priority);
								// setCooldown takes an int, so the long cooldown is cast; the -1
								// default stays -1.
								slot.condition.setCooldown((int) slot.unit.cooldown);
							}
						}
					}
				}
			}
		} catch (JSONException exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Shows only a banner the slot already holds, which it gets on its first banner-type click;
	 * before that nothing happens.
	 */
	public void showSlot(final String slotId) {
		PromoSlot slot = findSlot(slotId);

		if (slot != null) {
			slot.showBanner();
		}
	}

	/**
	 * Tears down the slot's icon, container and banner first, then drops the map entry.
	 * PromoSlot.recycleBanner may already have removed it, in which case this remove changes
	 * nothing.
	 */
	public void removeSlot(final String slotId) {
		PromoSlot slot = findSlot(slotId);

		if (slot != null) {
			slot.removeViews();

			removeBanner(slotId);
		}
	}

	public void hideSlot(final String slotId) {
		PromoSlot slot = findSlot(slotId);

		if (slot != null) {
			slot.hideBanner();
		}
	}

	/**
	 * Pass-through to EventTracker.trackEventFull with the arguments in the same order.
	 */
	private void trackEvent(String category, String action, String label, String desc, String loginType,
							double value, String gameMode, String gameId, String gameTitle, String promoId) {
		EventTracker.trackEventFull(category, action, label, desc, loginType, value, gameMode, gameId, gameTitle, promoId);
	}

	public void setReporter(PromoReporter listener) {
		reporter = listener;
	}
}
