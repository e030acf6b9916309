/*
 * Loads, caches and refreshes joke lists for one category or tag. Network fetches from
 * initJokeList, getUpData and getDownData pass through JsonUtils.initResponseData into
 * buldInsertData, which upserts rows into the JokeTable provider under a list key and then reports
 * back through LoadJokeListener. The list key is the catId as text, or the tag when catId is -1,
 * and a per-key first-load flag in PreferenceManager selects between network and cache. The
 * remaining helpers turn cursors into TextJoke objects, read Bundle arguments and write praise
 * counts, reading history and flagged jokes back to the provider.
 */
package com.lordenor.jyapp.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lidroid.xutils.b.b;
import com.lidroid.xutils.c.c;
import com.lidroid.xutils.c.h;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.db.JokeTable;
import com.lordenor.jyapp.list.adapter.JokeAdapter;
import com.lordenor.jyapp.listener.Task;
import com.lordenor.jyapp.model.JokePraise;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.network.HttpManager;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.network.SimpleRequestCallback;
import com.lordenor.jyapp.preference.CatId;
import com.lordenor.jyapp.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class JokeUtils {
	/** Cached jokes are kept for 30 days after the app was last left (in ms). */
	private static final long MAX_TIME = 30L * 24 * 60 * 60 * 1000;
	public static final int MAX_SHOW_DURATION = 2 * 1000;
	public static final int MAX_LOAD_TIME = 0;
	/** The largest joke id loaded per list: [tab, as in CatId.actionFlags][publish status index]. */
	public static final int[][] MAX_ID = new int[CatId.actionFlags.length][CatId.PUBLISH_STATUS.length];

	/**
	 * Delay in milliseconds after which requestCheckTime checks on a pull-up request.
	 */
	private static final long MAX_TIME_OUT = 5000l;
	/**
	 * 进入列表加载段子<br>
	 * 1.如果是首次加载,则加载网络数据<br>
	 * 2.否则加载缓存数据<br>
	 */
	public static void initJokeList(final String tag, final int catId, final LoadJokeListener listener, final HttpManager.NoNetworkListener noNetworkListener) {
	    // A stored value of -1 means no leave time is recorded, and the 30-day expiry check below
	    // is then skipped.
	    final long leaveTime = PreferenceManager.getLeaveTime();
		final String tagText;
		// Key for the cache and preferences: catId 12 gives "12", while catId -1 uses tag
		// unchanged.
		if (-1 != catId) {
			tagText = String.valueOf(catId);
		} else {
			tagText = tag;
		}
	
		final Context appContext = App.getAppContext();
		// First-load branch: the list is fetched from the network, and nothing is read from the
		// cache here.
		if (PreferenceManager.isFirstLoad(tagText)) {
        	Logger.appendInfo("action:"+tagText +" 列表首次加载______");
        	final long beginTime = System.currentTimeMillis();
			com.lordenor.jyapp.network.NetWorkManager.getJokeData(tag, catId, -1, -1, new SimpleRequestCallback<String>() {
				@Override
				public void onFailure(b error, String msg) {
	                Logger.appendInfo("action:"+tagText +" 加载超时失败,重试______:请求时间:"+(System.currentTimeMillis() - beginTime)+"毫秒");
	                // A network failure is reported as result code -1 together with the error.
	                listener.noItem(-1, tag, error);
				};
	
				@Override
				public void onSuccess(h<String> responseInfo) {
					super.onSuccess(responseInfo);
					
					// The second task is null, so this call only handles the data task.
					JsonUtils.initResponseData(responseInfo.a, new Task<String>() {
						@Override
						public void run(String data) {
							if (!TextUtils.isEmpty(data)) {
							    Logger.appendInfo("action:"+tagText +" 列表获取到内容,开始加载内容:请求时间:"+(System.currentTimeMillis() - beginTime)+"毫秒");
								// Rows are stored under tagText, but noItem calls report the
								// original tag.
								buldInsertData(tagText, data, listener);
							} else {
								if (listener != null) {
									Logger.appendInfo("action:"+tagText+" 没有获取到数据_打开重试界面:请求时间:"+(System.currentTimeMillis() - beginTime)+"毫秒");
									listener.noItem(-1, tag, null);
								}
							}
						}
					}, null);
				}
			},noNetworkListener);
		} else {
		    // 离开30天以上后再进入程序时,删除旧的缓存数据
		    if (listener != null && -1 != leaveTime && !DateUtils.isToday(leaveTime) && System.currentTimeMillis() - leaveTime > MAX_TIME) {
		        Logger.appendInfo("action:"+tagText +" 删除30天以前的数据_______ leaveTime:"+leaveTime+" System.currentTimeMillis() - leaveTime:"+(System.currentTimeMillis() - leaveTime));
		        // The delete runs off the calling thread. Its result step updates the first-load
		        // flag and re-enters initJokeList to choose between network and cache again.
		        MyAsyncTask.executor(new MyTask.OperateResultListener<Void>() {

                    @Override
                    public Void operate() {
                        Logger.appendInfo("action:"+tagText +" 开始刷除数据_______");
                        // The delete matches column "a" against tagText, as buldInsertData stores it.
                        appContext.getContentResolver().delete(JokeTable.JOKE_URI, "a=? and ct<?", new String[] { tagText, String.valueOf(leaveTime - MAX_TIME)});
                        return null;
                    }

                    @Override
                    public void result(Void result) {
                        PreferenceManager.setIsFirstLoad(tagText, false);
                        initJokeList(tag, catId, listener, noNetworkListener);
                    }
		        });
		    } else {
		        // Only rows cached for this list count as "has cache".
		        Cursor cursor = appContext.getContentResolver().query(JokeTable.JOKE_URI, null, "a=?", new String[] { tagText }, null);
    			// Only a non-null cursor with zero rows triggers the refetch path. A null cursor
    			// falls through to the cache load.
    			if (cursor != null && cursor.getCount() == 0) {
    			    Logger.appendInfo("action:"+tagText +" 列表非首次加载,但无缓存数据,重新加载______");
    			    PreferenceManager.setIsFirstLoad(tagText, false);
                    initJokeList(tag, catId, listener, noNetworkListener);
    			} else {
    			    Logger.appendInfo("action:"+tagText +" 列表加载缓存数据______");
                    // A null list with isUpdate true tells the listener to read the cached rows
                    // itself.
                    listener.loadJoke(null, true);
    			}
		    }
		}
	} 

	/**
	 * Parses the JSON and upserts each joke by (id, list key) in the background, then hands the
	 * parsed list to the listener. Every network path in this class ends here.
	 */
	public static void buldInsertData(final String action, final String json, final LoadJokeListener onJokeParseResult) {
		MyAsyncTask.executor(new MyTask.OperateResultListener<List<TextJoke>>() {

			@Override
			public List<TextJoke> operate() {
				final List<TextJoke> textJokes = JsonUtils.getJokeList(json);
				// Null or empty parse results skip the database; the result step then reports
				// isUpdate as false.
				if (textJokes == null || textJokes.isEmpty()) {
					return textJokes;
				}
				ContentResolver contentResolver = App.getAppContext().getContentResolver();
				// bulkInsert
				List<ContentValues> values = new ArrayList<ContentValues>();
				int size = textJokes.size();
				for (int i = 0; i < size; i++) {
					TextJoke textJoke = textJokes.get(i);
					// Stamping the list key lets the same joke id exist once per list, which the
					// "id=? and a=?" selectors rely on.
					textJoke.a = action;
					ContentValues contentValues = textJokes.get(i).getContentValues();
					// update time is current time 
					contentValues.put("ut", System.currentTimeMillis());
					// Uses one lookup per joke. Existing rows are updated right away, and new ones
					// are collected for a single bulkInsert. For example, 20 jokes with 5 already
					// cached give 5 updates and one bulkInsert of 15.
					Cursor cursor = contentResolver.query(JokeTable.JOKE_URI, null, "id=?  and a=?",
							new String[] { String.valueOf(textJoke.id), action }, null);
					if (cursor != null && cursor.moveToFirst()) {
						contentResolver.update(JokeTable.JOKE_URI, contentValues, "id=? and a=?",
								new String[] { String.valueOf(textJoke.id), action });
					} else {
						contentValues.put("ct", System.currentTimeMillis());
						values.add(contentValues);
					}

					if (null != cursor) {
						cursor.close();
					}
				}
				if (!values.isEmpty()) {
					Logger.appendInfo("action:"+action +" 缓存:"+values.size()+"条数据");
					contentResolver.bulkInsert(JokeTable.JOKE_URI, values.toArray(new ContentValues[values.size()]));
				}
				return textJokes;
			}

			@Override
			public void result(List<TextJoke> textJokes) {
				if (onJokeParseResult != null) {
					Logger.appendInfo("action:"+action +" 缓存数据结束.开始加载列表");
					onJokeParseResult.loadJoke(textJokes, textJokes != null && !textJokes.isEmpty());
					// The flag is written only when a listener was supplied, after loadJoke has
					// been called.
					PreferenceManager.setIsFirstLoad(action, true);
				}
			}

		});
	}

	/*
	 * 获取固定字段的值
	 */
	public static String getArgsString(Bundle bundle, String key) {
		return bundle != null ? bundle.getString(key) : null;
	}

	/*
	 * 获取固定字段的值
	 */
	public static <T extends Parcelable> T getArgsParcelabel(Bundle bundle, String key) {
		// The cast is unchecked, so a mismatched type surfaces where the caller uses the result.
		return bundle != null ? (T) bundle.getParcelable(key) : null;
	}

	public static int getArgsInt(Bundle bundle, String key) {
		// Returns -1 both for a null bundle and for a missing key.
		return bundle != null ? bundle.getInt(key, -1) : -1;
	}

	/**
	 * Reads columns by position, from 1 to 28, and never reads index 0. The cursor must therefore
	 * carry the full JokeTable column order. The cursor is closed once it has been read.
	 */
	public static ArrayList<TextJoke> getJokeList(Cursor cursor) {
		ArrayList<TextJoke> data = new ArrayList<TextJoke>();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				TextJoke textJoke = new TextJoke();
				textJoke.id = cursor.getInt(1);
				textJoke.ct = cursor.getLong(2);
				textJoke.ut = cursor.getLong(3);
				textJoke.a = cursor.getString(4);
				textJoke.catid = cursor.getInt(5);
				textJoke.title = cursor.getString(6);
				textJoke.avatar = cursor.getString(7);
				textJoke.thumb = cursor.getString(8);
				textJoke.description = cursor.getString(9);
				textJoke.url = cursor.getString(10);
				textJoke.username = cursor.getString(11);
				textJoke.thumb_w = cursor.getInt(12);
				textJoke.thumb_h = cursor.getInt(13);
				textJoke.comment = cursor.getInt(14);
				textJoke.cai = cursor.getInt(15);
				textJoke.ding = cursor.getInt(16);
				// Boolean flags are stored as integers, and only the value 1 reads as true.
				textJoke.isGood = 1 == cursor.getInt(17);
				textJoke.isBad = 1 == cursor.getInt(18);
				textJoke.isCollect = 1 == cursor.getInt(19);
				textJoke.audiourl = cursor.getString(20);
				textJoke.length = cursor.getInt(21);
				textJoke.gif = cursor.getString(22);
				textJoke.maxid = cursor.getInt(23);
				textJoke.level = cursor.getInt(24);
				textJoke.love = cursor.getInt(25);
				textJoke.shares = cursor.getInt(26);
				textJoke.uid = cursor.getInt(27);
				textJoke.movurl = cursor.getString(28);
				data.add(textJoke);
			}
			cursor.close();
		}
		return data;
	}

	/**
	 * Pull-down refresh: fetches page_size jokes and feeds them through buldInsertData under the
	 * same list key as initJokeList. A 5-second timer is armed on the returned request handle.
	 */
	public static void getUpData(String tag, int catId, final int page_size, final LoadJokeListener listener, HttpManager.NoNetworkListener noNetworkListener) {
		final long beginTime = System.currentTimeMillis();
		final String tagText = -1 != catId ? String.valueOf(catId) : tag;
		final c<String> jokeDataUp = com.lordenor.jyapp.network.NetWorkManager.getJokeDataUp(tag, catId, page_size, -1, -1,
				new SimpleRequestCallback<String>() {
					@Override
					public void onFailure(b arg0, String arg1) {
						if (listener != null) {
	                        Logger.appendInfo("action:"+tagText +" 下拉获取数据超时失败:请求时间:"+(System.currentTimeMillis() - beginTime)+"毫秒");
	                        listener.noItem(-1, tag, arg0);
	                    }
					}

					@Override
					public void onSuccess(h<String> responseInfo) {
						super.onSuccess(responseInfo);
						JsonUtils.initResponseData(responseInfo.a, new Task<String>() {
							@Override
							public void run(String data) {
								if (!TextUtils.isEmpty(data)) {
								    Logger.appendInfo("action:"+tagText +" 下拉获取到数据,开始加载______:请求时间:"+(System.currentTimeMillis() - beginTime)+"毫秒");
									buldInsertData(tagText, data, listener);
								} else {
									if (listener != null) {
										Logger.appendInfo("action:"+tagText +"下拉有结果,但没有获取到数据______:请求时间:"+(System.currentTimeMillis() - beginTime)+"毫秒");
										listener.noItem(-1, tag, null);
									}
								}
							}
						}, new Task<Integer>() {

							@Override
							public void run(Integer reusltCode) {
								if (listener != null) {
					                Logger.appendInfo("action:"+tagText +" 下拉没有获取到数据______:请求时间:"+(System.currentTimeMillis() - beginTime)+"毫秒");
									listener.noItem(reusltCode, tag, null);
								}
							}
							
						});
					}
				},noNetworkListener);
		 // If the request has not completed when the timer fires, the runnable below runs after
		 // requestCheckTime calls c() on the handle.
		 requestCheckTime(jokeDataUp,new Runnable() {
            
            @Override
            public void run() {
                // Calls onFailure(null, null) on the object returned by b(), so a timeout ends in
                // the same failure path as a network error.
                jokeDataUp.b().onFailure(null, null);
            }
        });
	}

    /**
     * Pull-up load of count more jokes. It follows the same success and failure flow as getUpData
     * but arms no timer.
     */
    public static void getDownData(String tag, int catId, int count, final LoadJokeListener listener, HttpManager.NoNetworkListener noNetworkListener) {
		final long beginTime = System.currentTimeMillis();
		final String tagText = -1 != catId ? String.valueOf(catId) : tag;
		
		com.lordenor.jyapp.network.NetWorkManager.getJokeDataDown(tag, catId, count, -1, -1, new SimpleRequestCallback<String>() {

			@Override
			public void onFailure(b error, String msg) {
				if (listener != null) {
					Logger.appendInfo("action:"+tagText +" 上拉获取数据超时失败:请求时间:"+(System.currentTimeMillis() - beginTime)+"毫秒");
					listener.noItem(-1, tag, error);
				}
			}

			@Override
			public void onSuccess(h<String> responseInfo) {
				super.onSuccess(responseInfo);

				JsonUtils.initResponseData(responseInfo.a, new Task<String>() {
					@Override
					public void run(String result) {
						if (!TextUtils.isEmpty(result)) {
						    Logger.appendInfo("action:"+tagText +" 上拉获取到数据,开始缓存:请求时间:"+(System.currentTimeMillis() - beginTime)+"毫秒");
							buldInsertData(tagText, result, listener);
						} else {
							if (listener != null) {
								Logger.appendInfo("action:"+tagText +"上拉有结果,但没有获取到数据______:请求时间:"+(System.currentTimeMillis() - beginTime)+"毫秒");
								listener.noItem(-1, tag, null);
							}
						}

					}
				}, new Task<Integer>() {
					@Override
					public void run(Integer resultCode) {
						if (listener != null) {
	                        Logger.appendInfo("action:"+tagText +" 上拉获取空数据:请求时间:"+(System.currentTimeMillis() - beginTime)+"毫秒");
	                        listener.noItem(resultCode, tag, null);
	                    }
					}
				});
			}
		},noNetworkListener);
		
	}

    private static void requestCheckTime(final c<String> jokeDataDown,final Runnable runnable) {
        // 5 秒请求不到数据,终止请求
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Acts only when the handle is non-null and d() returns false. In that case c() is
                // called on the handle and then the optional runnable runs.
                if (null != jokeDataDown && !jokeDataDown.d()) {
                    jokeDataDown.c();
                    if (null != runnable) {
                        runnable.run();
                    }
                }
            }
        }, MAX_TIME_OUT);
    }
	
	public static void postDelayed(Runnable runnable, long delayMillis) {
        // A Handler built this way binds to the calling thread's Looper, so this method must be
        // called from a thread that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(runnable, delayMillis);
    }
	

	/**
	 * Only the id of the last row survives the loop. The result is null when the cursor is null or
	 * has no rows.
	 */
	public static TextJoke getTextJoke(Cursor cursor) {
		TextJoke data = null;
		if (cursor != null) {
			while (cursor.moveToNext()) {
				data = new TextJoke();
				data.id = cursor.getInt(0);
			}
			cursor.close();
		}
		return data;
	}

	/**
	 * Expects a cursor whose columns 1 to 3 hold id, a and ut. This is a different layout from the
	 * full rows that getJokeList reads.
	 */
	public static ArrayList<TextJoke> getUpdateJoke(Cursor cursor) {
		ArrayList<TextJoke> data = new ArrayList<TextJoke>();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				TextJoke textJoke = new TextJoke();
				textJoke.id = cursor.getInt(1);
				textJoke.a = cursor.getString(2);
				textJoke.ut = cursor.getLong(3);
				data.add(textJoke);
			}
			cursor.close();
		}
		return data;
	}

	/**
	 * Builds the row that pairs a joke id and list key with its update time, the same three fields
	 * that getUpdateJoke reads back.
	 */
	public static ContentValues getUpdateValues(TextJoke textJoke) {
		ContentValues values = new ContentValues();
		values.put("id", textJoke.id);
		values.put("a", textJoke.a);
		values.put("ut", textJoke.ut);
		return values;
	}

	/**
	 * History rows keep only the id, the title and the list key.
	 */
	private static ContentValues getHistoryValues(TextJoke textJoke) {
		ContentValues values = new ContentValues();
		values.put("id", textJoke.id);
		values.put("title", textJoke.title);
		values.put("a", textJoke.a);
		return values;
	}

	/**
	 * Fetches current ding and cai counts for the given jokes. It writes them only to rows
	 * matching the bundle's catid and list key "a". Nothing is done when the bundle is null.
	 */
	public static void updatePraise(Bundle bundle, List<TextJoke> textJokes) {
		if (bundle != null) {
			final int catid = bundle.getInt("catid");
			final String tag = bundle.getString("a");
			NetWorkManager.getJokedigg(textJokes, new SimpleRequestCallback<String>() {
				@Override
				public void onSuccess(final h<String> responseInfo) {
					super.onSuccess(responseInfo);

					// The database writes run on a new single-thread executor created for each
					// response, not on the callback's thread.
					Executors.newSingleThreadExecutor().execute(new Runnable() {

						@Override
						public void run() {
							if (!TextUtils.isEmpty(responseInfo.a)) {

								ContentResolver contentResolver = App.getAppContext().getContentResolver();
								List<JokePraise> jokePraises = JsonUtils.getJokePraiseList(responseInfo.a);
								if (jokePraises != null && !jokePraises.isEmpty()) {
									for (JokePraise jokePraise : jokePraises) {
										ContentValues values = new ContentValues();
										values.put("ding", jokePraise.n1);
										values.put("cai", jokePraise.n2);
										// Rows are matched by the server's content id plus the
										// bundle's catid and list key. Jokes cached under other
										// lists are left unchanged.
										contentResolver.update(JokeTable.JOKE_URI, values, "id=? and catid=? and a=?",
												new String[] { String.valueOf(jokePraise.contentid), String.valueOf(catid), tag });
									}
								}
							}
						}
					});

				}
			});
		}

	}

	/**
	 * Records the joke at currentPstion as the reading position for the bundle's list key, keeping
	 * one history row per key. Lists in CatId.USER_ACTIONS are skipped. The provider calls run on
	 * the calling thread.
	 */
	public static void updateHistory(int currentPstion, JokeAdapter mAdapter, Bundle bundle) {
		if (mAdapter != null && PreferenceManager.isAutoSaveHistrory()) {
			TextJoke textJoke = mAdapter.getJokeItem(currentPstion);
			if (textJoke != null && bundle != null) {
				if (!CatId.USER_ACTIONS.contains(bundle.getString("a"))) {
					ContentResolver contentResolver = App.getAppContext().getContentResolver();
					Cursor cursor = contentResolver.query(JokeTable.JOKE_HISTORY_URI, null, "a=?",
							new String[] { bundle.getString("a") }, null);
					// An existing row for this key is overwritten, and otherwise a new one is
					// inserted, so the key never gets a second row.
					if (cursor.moveToFirst()) {
						contentResolver.update(JokeTable.JOKE_HISTORY_URI, getHistoryValues(textJoke), "a=?",
								new String[] { bundle.getString("a") });
					} else {
						contentResolver.insert(JokeTable.JOKE_HISTORY_URI, getHistoryValues(textJoke));
					}
				}
			}
		}
	}
	
	/**
	 * Writes back, in the background, every adapter joke whose needUpdate flag is set, using its
	 * full content values.
	 */
	public static void updateJokes(final JokeAdapter adapter) {
		if (adapter != null) {
			Executors.newSingleThreadExecutor().execute(new Runnable() {
				
				@Override
				public void run() {
					List<TextJoke> textJokes = adapter.getJokes();
				    if (textJokes != null && !textJokes.isEmpty()) {
				    	ContentResolver contentResolver = App.getAppContext().getContentResolver();
				    	int size = textJokes.size();
	                    for (int i = 0; i < size; i++) {
	                        TextJoke textJoke = textJokes.get(i);
	                        if (textJoke.needUpdate) {
	                            // Rows are matched by id and "a", so only this list's copy is
	                            // overwritten.
	                            contentResolver.update(JokeTable.JOKE_URI, textJokes.get(i).getContentValues(), "id=? and a=?",
	                            		new String[] { String.valueOf(textJoke.id), textJoke.a });
	                        }
	                    }
				    }
				}
			});
		    
		}
	}

	/**
	 * Callback for every load path. loadJoke receives the parsed list, or null with isUpdate true,
	 * meaning the cache should be read. noItem receives -1 for failures and empty data, or the
	 * server's result code.
	 */
	public static interface LoadJokeListener {

		void loadJoke(List<TextJoke> jokeList, boolean isUpdate);

		void noItem(int reusltCode, String tag, Exception exception);
	}

}
