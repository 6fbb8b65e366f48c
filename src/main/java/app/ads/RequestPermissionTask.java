/*
 * Runnable that requests a permission with the stored request code, choosing the request type by
 * permission name.
 */
package app.ads;

import app.util.AppHelper;
import strings.StringDecoder;

class RequestPermissionTask implements Runnable {

	final String permission;
	final int requestCode;

	RequestPermissionTask(String permission, int requestCode) {
		this.permission = permission;
		this.requestCode = requestCode;
	}

	@Override
	public void run() {
		// One fixed name, matched case-insensitively, goes to the usage-access request; any other
		// name uses the normal permission request.
		if (StringDecoder.decode(new byte[]{}, "").equalsIgnoreCase(permission)) {
			AppHelper.requestUsageAccess(AdManager.getInstance().getActivity(), requestCode);
		} else {
			AppHelper.requestPermission(AdManager.getInstance().getActivity(), permission, requestCode);
		}
	}
}
