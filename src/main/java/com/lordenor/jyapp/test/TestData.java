/*
 * Builds fixed or random sample data for ads, prize info lists and exchange prizes, with no
 * network or storage. Every getter builds new objects on each call. Only the URL list is shared,
 * and it is filled once in the static block.
 */
package com.lordenor.jyapp.test;

import com.lordenor.jyapp.model.ExchangePrize;
import com.lordenor.jyapp.model.JokeAd;
import com.lordenor.jyapp.model.PrizeInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

public class TestData {

	/**
	 * Filled once by the static block below and only read afterwards.
	 */
	private static List<String> urls = new ArrayList<String>();

	static {
		urls.add("http://apk.r1.market.hiapk.com/data/upload/2014/11_05/9/com.chillingo.spyvsspy.android.ajagplay1_094255.apk");
		urls.add("http://apk.r1.market.hiapk.com/data/upload/apkres/2014/11_4/15/com.sparklingsociety.cityislandwinter_032414644.apk");
		urls.add("http://apk.r1.market.hiapk.com/data/upload/apkres/2014/11_4/15/com.tbegames.and.carracing_032257180.apk");
		urls.add("http://apk.r1.market.hiapk.com/data/upload/apkres/2014/11_4/15/com.hyperkani.ultimatecombatfighting_032427399.apk");
		urls.add("http://apk.r1.market.hiapk.com/data/upload/apkres/2014/11_6/15/com.clicknect.games.missionsword_032318554.apk");
		urls.add("http://apk.r1.market.hiapk.com/data/upload/apkres/2014/11_5/16/com.KnowledgeAdventure.ElementsMatch_042510775.apk");
		urls.add("http://apk.r1.market.hiapk.com/data/upload/apkres/2014/11_7/19/com.rewangame.nsdlm.baidu_073443.apk");
		urls.add("http://apk.r1.market.hiapk.com/data/upload/apkres/2014/11_7/19/com.bf.sgscq.baidu_071441.apk");
		urls.add("http://apk.r1.market.hiapk.com/data/upload/apkres/2014/9_12/14/com.youxigongchang.baoxiaoxiyou.bd91_022614.apk");

		// The nine URLs above are added a second time, so the list holds 18 entries.
		urls.add("http://apk.r1.market.hiapk.com/data/upload/2014/11_05/9/com.chillingo.spyvsspy.android.ajagplay1_094255.apk");
		urls.add("http://apk.r1.market.hiapk.com/data/upload/apkres/2014/11_4/15/com.sparklingsociety.cityislandwinter_032414644.apk");
		urls.add("http://apk.r1.market.hiapk.com/data/upload/apkres/2014/11_4/15/com.tbegames.and.carracing_032257180.apk");
		urls.add("http://apk.r1.market.hiapk.com/data/upload/apkres/2014/11_4/15/com.hyperkani.ultimatecombatfighting_032427399.apk");
		urls.add("http://apk.r1.market.hiapk.com/data/upload/apkres/2014/11_6/15/com.clicknect.games.missionsword_032318554.apk");
		urls.add("http://apk.r1.market.hiapk.com/data/upload/apkres/2014/11_5/16/com.KnowledgeAdventure.ElementsMatch_042510775.apk");
		urls.add("http://apk.r1.market.hiapk.com/data/upload/apkres/2014/11_7/19/com.rewangame.nsdlm.baidu_073443.apk");
		urls.add("http://apk.r1.market.hiapk.com/data/upload/apkres/2014/11_7/19/com.bf.sgscq.baidu_071441.apk");
		urls.add("http://apk.r1.market.hiapk.com/data/upload/apkres/2014/9_12/14/com.youxigongchang.baoxiaoxiyou.bd91_022614.apk");
	}

	/**
	 * Returns 18 ads whose ids match their list index, 0 to 17. Ads i and i+9 share the same path.
	 * The wildcard return type means callers can read the result but cannot add to it.
	 */
	public static Collection<? extends JokeAd> getJokeAds() {
		List<JokeAd> jokeAds = new ArrayList<JokeAd>();
		for (int i = 0; i < urls.size(); i++) {
			JokeAd jokeAd = new JokeAd();
			jokeAd.path = urls.get(i);
			// The id is what DownSerivce uses as the notification id and the map key, so each ad
			// gets its own entry there.
			jokeAd.id = i;
			jokeAd.avatar = "avatar:" + i;
			jokeAds.add(jokeAd);
		}
		return jokeAds;
	}

	public static ArrayList<PrizeInfo> getPrizeInfos() {
		ArrayList<PrizeInfo> prizeInfos = new ArrayList<PrizeInfo>();
		// The random start is in the range 0 to 999.
		int start = new Random().nextInt(1000);
		// Produces six consecutive numbers. For example, start 37 gives info:37 through info:42.
		for (int i = start; i < start + 6; i++) {
			// Each entry takes the current time when it is built, and every entry gets the literal
			// "uid".
			PrizeInfo prizeInfo = new PrizeInfo(System.currentTimeMillis(), "info:" + i, "name:" + i, "uid");
			prizeInfos.add(prizeInfo);
		}

		return prizeInfos;
	}

	/**
	 * Returns 20 prizes named name:0 to name:19, each built with the current time and the value 1.
	 */
	public static ArrayList<ExchangePrize> getPrizes() {
		ArrayList<ExchangePrize> prizes = new ArrayList<ExchangePrize>();
		for (int i = 0; i < 20; i++) {
			ExchangePrize prize = new ExchangePrize(System.currentTimeMillis(), "name:" + i, 1);
			prizes.add(prize);
		}
		return prizes;
	}
}
