/*
 * Static helpers behind the Cocos bridge. They gather device and app details into JSON strings,
 * start other apps, store pages, mail, share and web intents, and move text to and from the
 * clipboard on the ClipboardReader and ClipboardWriter threads. Every helper gets its context from
 * getActivity, which returns the Cocos activity's context, so that activity must exist before any
 * of them is called. copy passes its text to the writer thread through the static clipText field
 * instead of a constructor argument.
 */
package com.java.game;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import analytics.Logger;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public class SdkUtils {

    static String unusedStringV = "";
    /**
     * Sent under the idfa key by getSystemInfo. Nothing in this class assigns it.
     */
    static String IDFA = "";
    static String unusedStringW;
    static String unusedStringX = "";

    // 剪切板复制的文本
    static String clipText = "";

    public static void initSdk(Context context, String maxId) {

    }

    /**
     * 获取广告平台
     *
     * @param id 广告平台 id
     * @return 广告平台 code
     */
    static String getAdPlatformCode(int id) {
        // Maps numeric platform ids to short codes. Any id not listed, such as 3 or 4, gives an
        // empty string.
        String code;
        switch (id) {
            case 1:
                code = "fb";
                break;
            case 2:
                code = "adm";
                break;
            case 5:
                code = "al";
                break;
            case 6:
                code = "mig";
                break;
            case 10:
                code = "tp";
                break;
            case 11:
                code = "is";
                break;
            case 12:
                code = "un";
                break;
            case 15:
                code = "csj";
                break;
            default:
                code = "";
                break;
        }
        return code;
    }

    /**
     * 在后台线程读取系统剪切板
     */

    static void readClipboard() {
        // The reader runs on its own thread with a Looper. Its text arrives through
        // onClipboardText, not as a return value.
        ClipboardReader clipboardReader = new ClipboardReader();
        clipboardReader.start();
    }

    /**
     * 剪切板文本回调
     *
     * @param text 剪切板中的文本
     */
    static void onClipboardText(String text) {
    }
    /**
     * 统计SDK打点事件
     *
     * @param methodId 打点事件id
     * @param data     打点附带数据json字符串
     */
    public static void UmengOnEvent(String methodId, String data) {

    }

    /**
     * 复制文本到系统剪切板
     */
    static void copy(String text) {
        // The field is written before start(), and Thread.start guarantees the new thread sees
        // that write.
        SdkUtils.clipText = text;
        new ClipboardWriter().start();
    }

    static void resetState() {
    }

    static void releaseResources() {
    }

    public static Context getActivity() {
        // Returns a Context rather than an Activity, so callers that need an Activity must not
        // assume the type.
        return Cocos2dxActivity.getContext();
    }

    public static String getSystemInfo() {
        // A raw HashMap holding strings, ints and booleans. JSONObject writes each as a JSON
        // string, number or boolean respectively.
        Map map = new HashMap();
        String os_ver = DeviceInfo.getOsVersion();
        int sdk_ver = DeviceInfo.getSdkVersion();
        String lang = DeviceInfo.getLanguage(getActivity());
        String mrf = DeviceInfo.getManufacturer();
        String model = DeviceInfo.getModel();
        String networkName = DeviceInfo.getNetworkType(getActivity());
        String resolution = DeviceInfo.getResolution(getActivity());
        int root = DeviceInfo.isRoot();
        String tz = DeviceInfo.getTimeZone();
        String imsi = DeviceInfo.getImsi(getActivity());
        String networkConfig = DeviceInfo.getNetworkConfig();
        String aid = DeviceInfo.getAndroidId();
        String uid = DeviceInfo.getUid();
        // AdvertisingIdClient refuses to run on the main thread. getGaid catches that failure, so
        // called there it logs and puts an empty string here.
        map.put("GAID", getGaid());
        map.put("sdk_ver", sdk_ver);
        map.put("os_ver", os_ver);
        map.put("lang", lang);
        map.put("mrf", mrf);
        map.put("model", model);
        map.put("network", networkName);
        map.put("resolution", resolution);
        map.put("root", root);
        map.put("tz", tz);
        map.put("imsi", imsi);
        map.put("network_config", networkConfig);
        map.put("aid", aid);
        map.put("uid", uid);
        // Same version pair as getVerInfo, so the two must be changed together.
        map.put("ver", "1.0.4");
        map.put("ver_code", 104);
        // Hex SHA-1 of the first signing certificate, built by getSignatureSha1.
        map.put("pg_hash", SdkUtils.getSignatureSha1());
        map.put("idfa", IDFA);
        map.put("isLog", AppConfig.logEnabled);
        map.put("cheack", true);

        // Because the map is a HashMap, key order in the JSON text is not fixed.
        JSONObject jsonObject = new JSONObject(map);


        return jsonObject.toString();
    }


    public static String getVerInfo() {
        Map map = new HashMap();
        // Gives a JSON object such as {"ver":"1.0.4","ver_code":104}, in either key order.
        map.put("ver", "1.0.4");
        map.put("ver_code", 104);


        JSONObject jsonObject = new JSONObject(map);


        return jsonObject.toString();
    }



    public static int isAvilible(String packageName) {
        // On recent Android versions the installed list is limited by package visibility, so an
        // app the manifest does not declare can report 0 even when installed. A null name also
        // gives 0, because equals(null) is false.
        List<PackageInfo> pinfo = getActivity().getPackageManager().getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName.equals(packageName)) {
                    return 1;
                }
            }
        }
        return 0;
    }

    static String getChannelName(Context context) {

        return "";
    }

    public static void openApp(String packName) {
        PackageManager packageManager = getActivity().getPackageManager();
        // A package that is absent or has no launcher activity yields a null intent: nothing starts.
        Intent intent = packageManager.getLaunchIntentForPackage(packName);
        if (intent != null) {
            getActivity().startActivity(intent);
        }

    }
    static void openShare(String text) {
        // The action is switched to ACTION_SEND before starting. The chooser asks the user to pick
        // a target each time and has an empty title.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Log.d("shareInfo", "openShare: "+text);
        getActivity().startActivity(Intent.createChooser(intent, ""));
    }
    public static void openUrl(String url) {
        // If no app handles the URI, startActivity throws ActivityNotFoundException, which is not
        // caught here.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        getActivity().startActivity(intent);

    }

    /**
     * The same flow as Cocos.jumpShop, but with the store package chosen by the caller. An empty
     * marketPackageName leaves any app that handles market links free to open it.
     */
    static void openMarket(String packageName, String marketPackageName) {

        try {
            if (TextUtils.isEmpty(packageName)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPackageName)) {
                goToMarket.setPackage(marketPackageName);
            }
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(goToMarket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendEmail(String address, String subject, String content) {
        // SENDTO with a mailto URI limits handlers to mail apps. The address is joined into the
        // URI without encoding.
        Intent data = new Intent(Intent.ACTION_SENDTO);
        data.setData(Uri.parse("mailto:" + address));
        data.putExtra(Intent.EXTRA_SUBJECT, subject);
        data.putExtra(Intent.EXTRA_TEXT, content);
        getActivity().startActivity(data);
    }

    public static String getInstalledPackageNames() {
        PackageManager pm = getActivity().getPackageManager();
        List<PackageInfo> packageInfo = pm.getInstalledPackages(0);
        // Each name is followed by a slash, for example "a.b/c.d/". The result is an empty string
        // when the list is null or empty.
        String res = "";
        if (packageInfo != null) {
            for (int i = 0; i < packageInfo.size(); i++) {
                res = res + packageInfo.get(i).packageName + "/";
            }
        }
        return res;
    }

    public static String getGaid() {
        String gaid = "";
        AdvertisingIdClient.Info adInfo = null;
        // Any failure only logs, so the method returns an empty string in those cases instead of
        // throwing.
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getActivity());
        } catch (IOException e) {
            Log.e("getGAID", "IOException");
        } catch (GooglePlayServicesNotAvailableException e) {
            Log.e("getGAID", "GooglePlayServicesNotAvailableException");
        } catch (Exception e) {
            Log.e("getGAID", "Exception:" + e.toString());
        }
        if (adInfo != null) {
            gaid = adInfo.getId();
            Log.w("getGAID", "gaid:" + gaid);
        }
        Log.d("gaid", gaid);
        return gaid;
    }

    public static String getSignatureHex() {
        String hex = "";
        try {
            PackageInfo packageInfo = getActivity().getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(),
                            PackageManager.GET_SIGNATURES);
            Signature[] signs = packageInfo.signatures;
            // Only the first signature is used.
            Signature sign = signs[0];
            byte[] arrayOfByte = new byte[sign.toByteArray().length];
            System.arraycopy(sign.toByteArray(), 0, arrayOfByte, 0,
                    arrayOfByte.length);
            StringBuffer stringBuffer = new StringBuffer();
            for (byte b : arrayOfByte) {
                // Masking with 0xFF turns a negative byte into 0–255: byte -1 becomes 255, which
                // is written "ff". Values under 16 get a leading zero, so 0x0A becomes "0a". Each
                // byte therefore yields exactly two lowercase digits.
                int i = b & 0xFF;
                if (i < 16) {
                    stringBuffer.append('0');
                }
                stringBuffer.append(Integer.toHexString(i));
            }
            hex = stringBuffer.toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return hex;
    }

    public static String getSignatureSha1() {
        String signatureData = "";
        try {
            PackageInfo packageInfo = getActivity().getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signs = packageInfo.signatures;
            Signature sign = signs[0];
            byte[] data = sign.toByteArray();
            // "SHA1" is an accepted alias for the SHA-1 algorithm. If it is missing, the exception
            // is printed and the empty string is returned.
            MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
            byte[] digest = messageDigest.digest(data);
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // Upper-cased with Locale.US so the result does not depend on the device language.
                // A single digit is padded, for example 0x0A becomes "0A".
                String h = Integer.toHexString(0xFF & digest[i]).toUpperCase(Locale.US);
                if (h.length() == 1) {
                    sb.append("0");
                }
                sb.append(h);

            }
             signatureData = sb.toString();
            // 去掉最后一个字符
            signatureData = signatureData.substring(0, signatureData.length() -1);
            Logger.d("获取SHA1", signatureData);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return signatureData;
    }

    /**
     * Always returns 0.
     */
    static int isLoadInters() {
        return 0;
    }

}
