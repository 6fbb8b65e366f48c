package ad.manager;

public interface AdIdCallback {
    void onResult(String adUnitId);
}
