/*
 * Runs the game in an 800x480 desktop window and answers the platform base interface locally.
 * Advert, promo, rating and file calls do nothing or return fixed values, while purchases are kept
 * in memory. main builds the game with this launcher and DesktopSound, creates the static purchase
 * stores and then opens the window. tryToBuy feeds two stores: a pending list that
 * getUnProcessedPurchases empties, and running counts that getAmountPurchased reads.
 */
package launcher;

import com.sytera.libgdxparts.AndroidActivityBase;
import com.badlogic.gdx.backends.jogl.JoglApplication;
import com.brivolin.kittykissing.KissingGame;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DesktopLauncher implements AndroidActivityBase {

	public static String TAG = "DesktopLauncher";

	public static void main(String[] argv) {
		KissingGame game = new KissingGame(new DesktopLauncher(), new DesktopSound());
		KissingGame.setScreenSize(800, 480);
		// Both stores are static and exist only after these lines, so they must be created before
		// the application starts calling purchase methods.
		items = new ArrayList<String>();
		purchases = new HashMap<String, Integer>();
		new JoglApplication(game, "Kitty Smooch", 800, 480, false);
	}

	private static ArrayList<String> items;
	private static Map<String, Integer> purchases;

	private boolean showingPreLoader = false;

	@Override
	public void removePreloader() {
		showingPreLoader = false;
	}

	@Override
	public void endGame() {
	}

	@Override
	public void showPreLoader() {
		showingPreLoader = true;
	}

	@Override
	public boolean showingPreloader() {
		return showingPreLoader;
	}

	@Override
	public void saveToFile(String file, String contents) {
	}

	@Override
	public String getFile(String file) {
		// Returns null for every name, so anything written through saveToFile is never read back.
		return null;
	}

	@Override
	public int getAdvertHeight() {
		// Fixed height, which TitleScreen uses to lift its start button above the advert area.
		return 80;
	}

	@Override
	public void moveAdvertVertically(int pos) {
	}

	@Override
	public void moveAdvertHorizontally(int pos) {
	}

	@Override
	public boolean showPromoAd(String slotid, float xPos, float yPos) {
		return false;
	}

	@Override
	public void showMoreGames() {
	}

	@Override
	public void showAdvert() {
	}

	@Override
	public void hideAdvert() {
	}

	/**
	 * Buying "a" twice leaves the pending list as [a, a] and the count for "a" at 2. No exception
	 * is thrown on this path.
	 */
	@Override
	public void tryToBuy(String item) throws Exception {
		items.add(item);
		Integer amount = purchases.get(item);
		if (amount == null) {
			amount = 0;
		}
		purchases.put(item, amount + 1);
	}

	@Override
	public int getAmountPurchased(String item) {
		// An item never bought has no map entry and reports 0.
		Integer amount = purchases.get(item);
		if (amount == null) {
			amount = 0;
		}
		return amount;
	}

	@Override
	public void showRateQuestion(String title, String packageString) {
	}

	@Override
	public void showDynamicAd(String ad) {
	}

	@Override
	public void removeDynamicAd(String ad) {
	}

	@Override
	public void showInterstitial() {
	}

	@Override
	public boolean showingPromo() {
		return false;
	}

	@Override
	public String[] getUnProcessedPurchases() {
		// Copies the pending items in purchase order, then clears the list, so each purchase is
		// returned once. A second call with no new buys gives an empty array.
		String[] ret = new String[items.size()];
		for (int i = 0; i < items.size(); i++) {
			ret[i] = items.get(i);
		}
		items.clear();
		return ret;
	}

	@Override
	public void openAdvertLink(String link) {
	}

}
