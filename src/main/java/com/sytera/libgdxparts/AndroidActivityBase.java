package com.sytera.libgdxparts;

/**
 * Calls the game makes back into the hosting platform activity, covering purchases, adverts,
 * rating prompts, preloader display and file storage.
 */
public interface AndroidActivityBase
{

    /**
     * Callers must handle a failed purchase attempt, since this declares Exception.
     */
    public abstract void tryToBuy(String s) throws Exception;

    public abstract void endGame();

    public abstract void showRateQuestion(String title, String packageString);

    public abstract void showMoreGames();

    public abstract void showAdvert();

    public abstract void hideAdvert();

    public abstract void showInterstitial();

    public abstract void openAdvertLink(String link);

    public abstract void moveAdvertVertically(int y);

    public abstract void moveAdvertHorizontally(int x);

    public abstract int getAdvertHeight();

    public abstract String getFile(String file);

    public abstract String[] getUnProcessedPurchases();

    public abstract int getAmountPurchased(String key);

    public abstract void saveToFile(String file, String contents);

    public abstract void showPreLoader();

    public abstract void removePreloader();

    public abstract boolean showingPreloader();

    public abstract boolean showPromoAd(String company, float x, float y);

    public abstract boolean showingPromo();

    public abstract void showDynamicAd(String s);

    public abstract void removeDynamicAd(String s);
}
