/*
 * Holds the feature switches and target market for one build; the activity and helpers read them
 * through the static Config instance, which starts null and must be assigned before
 * PowerSkateActivity.onCreate, since that method reads its flags.
 */
package com.renrotec.powerskate;

public class PowerSkateConfig {
	public enum Market {
		Global,
		Korea
	}
	
	public boolean HasAdvertisement;
	public boolean UseKoreaInAppPurchase;
	public boolean UseTapJoy;
	public boolean UseCoinSystem;
	public boolean UseGoogleCheckOut;
	public Market Market;
	public boolean EnableStore;
	public boolean FastWin;

	public static PowerSkateConfig Config = null;
	

	public PowerSkateConfig(boolean hasAdvertisement, boolean useKoreaInAppPurchase, boolean useTapJoy, boolean useCoinSystem,
			boolean useGoogleCheckOut, Market market, boolean enableStore, boolean fastWin) {
		HasAdvertisement = hasAdvertisement;
		UseKoreaInAppPurchase = useKoreaInAppPurchase;
		UseTapJoy = useTapJoy;
		UseCoinSystem = useCoinSystem;
		UseGoogleCheckOut = useGoogleCheckOut;
		Market = market;
		EnableStore = enableStore;
		FastWin = fastWin;
	}

}
