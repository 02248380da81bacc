package calbetix.service;

public class PurchaseService {
    public native boolean isPurchased(String productId);

    public native boolean addPurchase(String productId);

    public native void loadPurchases();

    public native boolean savePurchases();
}
