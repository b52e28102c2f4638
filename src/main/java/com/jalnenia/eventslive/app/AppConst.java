/*
 * Holds app-wide static constants: preference and bundle keys, locale codes, playlist XML names,
 * channel counts per category, a cache folder name and ad identifiers. Nothing is computed; other
 * classes read these values directly. In the code shown, StreamViewerActivity reads BANNER_AD_ID,
 * INTERSTITIAL_AD_ID and MM_INTERSTITIAL_PLACEMENT_ID.
 */
package com.jalnenia.eventslive.app;

/**
 * Constants for the App
 * 
 */
public class AppConst {
	/*
	 * SharedPreferences
	 */
	public static final String PREF_COUNTER 					= "counter";
	/**
	 * One counter key per category, following the pattern name_counter; the seven categories match
	 * the seven playlist files below.
	 */
	public static final String AZERBAIJANI_COUNTER 	= "azerbaijani_counter";
	public static final String INDIAN_COUNTER 				= "indian_counter";
	public static final String RUSSIAN_COUNTER 		= "russian_counter";
	public static final String TURKISH_COUNTER 			= "turkish_counter";
	public static final String OTHERS_COUNTER 				= "others_counter";
	public static final String UKRAINIAN_COUNTER 		= "ukrainian_counter";
	public static final String GEORGIAN_COUNTER 		= "georgian_counter";


	/**
	 * The two stream URL keys each have an is_youtube flag key numbered 1 and 2.
	 */
	public static final String KEY_THUMBNAIL_URL 				= "thumbnail_url";
	public static final String KEY_STREAM_URL 					= "stream_url";
	public static final String KEY_STREAM_URL2 					= "stream_url2";
	public static final String KEY_IS_YOUTUBE_STREAM1 		= "is_youtube_stream1";
	public static final String KEY_IS_YOUTUBE_STREAM2 		= "is_youtube_stream2";
	
	public static final String KEY_PICTURE_URL 					= "picture_url";
	public static final String KEY_CELL_ID 							= "cell_id";
	/**
	 * Name keys exist for three languages: tr, en and ru.
	 */
	public static final String KEY_NAME_TR 							= "name_tr";
	public static final String KEY_NAME_EN 							= "name_en";
	public static final String KEY_NAME_RU 							= "name_ru";

	public static final String KEY_GRID_CELL 						= "grid_cell";


	/*
	 * MobileCore variables
	 */
	public static final String MOBILECORE_DEV_HASH = "YOUR_MOBILECORE_DEV_HASH";
	
	
	public static final String EL_SOURCE = "zEKYoSqumWmbJfZm9hkIbOOiQfKSYg+jYJQEDI7a7YbxcCEg1QJkW0lWob/jtCcp";
	
	/**
	 * ISO 639-1 language codes; the Indian category uses "hi".
	 */
	public static final String LOCALE_RUSSIAN 		= "ru";
	public static final String LOCALE_TURKISH 		= "tr";
	public static final String LOCALE_AZERBAIJANI 	= "az";
	public static final String LOCALE_INDIAN 		= "hi";
	public static final String LOCALE_UKRAINIAN 	= "uk";
	public static final String LOCALE_GEORGIAN 		= "ka";
	
	/**
	 * Channel counts for six categories; the count for the others category is declared separately
	 * below.
	 */
	public static final int RUSSIAN_CHANNELS_COUNT 		= 108;
	public static final int TURKISH_CHANNELS_COUNT 		= 76;
	public static final int AZERBAIJANI_CHANNELS_COUNT 	= 15;
	public static final int INDIAN_CHANNELS_COUNT 		= 48;
	public static final int UKRAINIAN_CHANNELS_COUNT 	= 9;
	public static final int GEORGIAN_CHANNELS_COUNT 	= 5;
		
	
	/**
	 * One playlist XML file name per category, using the same category names as the counter keys.
	 */
	public static final String EL_RUSSIAN 		= "russian.xml";
	public static final String EL_TURKISH 		= "turkish.xml";
	public static final String EL_AZERBAIJANI 	= "azerbaijani.xml";
	public static final String EL_INDIAN 			= "indian.xml";
	public static final String EL_UKRAINIAN 	= "ukrainian.xml";

	public static final String EL_GEORGIAN 	= "georgian.xml";
	public static final String EL_OTHERS 		= "others.xml";
	
	/*
	 * STREAM COUNTS
	 */	
		public static final int OTHERS_CHANNELS_COUNT 		= 49;

	/*
	 * For caching playlist
	 */
	public static final String CACHE_DIRECTORY = "TV Tube";
	
	// Millennial Media
	public static final String MM_INTERSTITIAL_PLACEMENT_ID = "YOUR_MM_INTERSTITIAL_PLACEMENT_ID";
	/**
	 * StreamViewerActivity reads only the interstitial placement ID; its banner comes from AdMob
	 * instead.
	 */
	public static final String MM_BANNER_PLACEMENT_ID = "YOUR_MM_BANNER_PLACEMENT_ID";

	// Admob IDs
	public static final String BANNER_AD_ID = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
	/**
	 * Used only on launches where the random pick in StreamViewerActivity chooses AdMob.
	 */
	public static final String INTERSTITIAL_AD_ID = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";

	// Controls interstitial ad frequency, 0 <= AD_FREQUENCY <= 1
	public static final double AD_FREQUENCY = 0.6;  //  60% show


}
