package com.jalnenia.eventslive.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.jalnenia.eventslive.R;
import com.jalnenia.eventslive.activities.GridActivity;
import com.jalnenia.eventslive.activities.StreamViewerActivity;
import com.jalnenia.eventslive.app.AppConst;
import com.jalnenia.eventslive.utils.ConnectionDetector;
import com.jalnenia.eventslive.utils.FileCache;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The channel grid of one group: the group's playlist from the playlist server, or its cached
 * copy offline, one cell per grid_cell. Tapping a cell plays its stream.
 */
public class GridFragment extends Fragment {

	private static final String ARG_ITEM_ID = "item_id";
	// The path of a cell's cached thumbnail, beside the playlist's own keys
	private static final String KEY_THUMBNAIL_FILE = "thumbnail_file";
	/**
	 * The request code tells onActivityResult which of the cell's two streams has ended.
	 */
	private static final int REQUEST_STREAM1 = 1;
	private static final int REQUEST_STREAM2 = 2;

	// One group per index, in the order of GridActivity.displayView
	private static final String[] ITEM_IDS = { GridActivity.RUSSIAN_ITEM_ID, GridActivity.TURKISH_ITEM_ID,
			GridActivity.UKRAINIAN_ITEM_ID, GridActivity.GEORGIAN_ITEM_ID, GridActivity.AZERBAIJANI_ITEM_ID,
			GridActivity.INDIAN_ITEM_ID, GridActivity.OTHERS_ITEM_ID };
	/**
	 * PLAYLISTS and COUNTERS line up with ITEM_IDS index by index.
	 */
	private static final String[] PLAYLISTS = { AppConst.EL_RUSSIAN, AppConst.EL_TURKISH, AppConst.EL_UKRAINIAN,
			AppConst.EL_GEORGIAN, AppConst.EL_AZERBAIJANI, AppConst.EL_INDIAN, AppConst.EL_OTHERS };
	private static final String[] COUNTERS = { AppConst.RUSSIAN_COUNTER, AppConst.TURKISH_COUNTER,
			AppConst.UKRAINIAN_COUNTER, AppConst.GEORGIAN_COUNTER, AppConst.AZERBAIJANI_COUNTER,
			AppConst.INDIAN_COUNTER, AppConst.OTHERS_COUNTER };

	/**
	 * Every cell gets all these keys. A tag the playlist's cell lacks is stored as an empty
	 * string, never null.
	 */
	private static final String[] KEYS = { AppConst.KEY_THUMBNAIL_URL, AppConst.KEY_STREAM_URL,
			AppConst.KEY_STREAM_URL2, AppConst.KEY_IS_YOUTUBE_STREAM1, AppConst.KEY_IS_YOUTUBE_STREAM2,
			AppConst.KEY_PICTURE_URL, AppConst.KEY_CELL_ID, AppConst.KEY_NAME_TR, AppConst.KEY_NAME_EN,
			AppConst.KEY_NAME_RU };

	private GridView mGridView;
	private ArrayList<HashMap<String, String>> gridCells = new ArrayList<HashMap<String, String>>();
	private HashMap<String, String> selectedCell;
	private FileCache mFileCache;
	private ConnectionDetector mConnectionDetector;

	public static GridFragment newInstance(String itemId) {
		GridFragment fragment = new GridFragment();
		Bundle args = new Bundle();
		args.putString(ARG_ITEM_ID, itemId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mFileCache = new FileCache(getActivity());
		mConnectionDetector = new ConnectionDetector(getActivity());
		mGridView = (GridView) inflater.inflate(R.layout.fragment_grid, container, false);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Kept for onActivityResult, which needs the cell's second stream.
				selectedCell = gridCells.get(position);
				playStream(selectedCell.get(AppConst.KEY_STREAM_URL),
						selectedCell.get(AppConst.KEY_IS_YOUTUBE_STREAM1), REQUEST_STREAM1);
			}
		});
		updateGridCells();
		return mGridView;
	}

	/**
	 * Fetches the group's playlist again, or takes the cached copy when that fails, stores its
	 * cell count in the counter prefs and redraws the grid.
	 */
	public void updateGridCells() {
		// The item id must be one of ITEM_IDS. Any other gives -1 here.
		int group = Arrays.asList(ITEM_IDS).indexOf(getArguments().getString(ARG_ITEM_ID));
		// Fetched again on every update while online. Offline, the cached copy, if any, is parsed.
		File playlist = fetch(getString(R.string.playlist_base_url) + PLAYLISTS[group], true);
		ArrayList<HashMap<String, String>> cells = new ArrayList<HashMap<String, String>>();
		try {
			// A file that was never written fails to parse, which ends in the error toast.
			NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(playlist)
					.getElementsByTagName(AppConst.KEY_GRID_CELL);
			for (int i = 0; i < nodes.getLength(); i++) {
				Element node = (Element) nodes.item(i);
				HashMap<String, String> cell = new HashMap<String, String>();
				for (String key : KEYS) {
					NodeList values = node.getElementsByTagName(key);
					cell.put(key, values.getLength() > 0 ? values.item(0).getTextContent().trim() : "");
				}
				// Thumbnails are fetched only while uncached, and the path is stored even when no
				// file was written.
				cell.put(KEY_THUMBNAIL_FILE, fetch(cell.get(AppConst.KEY_THUMBNAIL_URL), false).getPath());
				cells.add(cell);
			}
		} catch (Exception e) {
			// no playlist was fetched or cached, or it can't be read
			Toast.makeText(getActivity(), R.string.grid_activity_error, Toast.LENGTH_LONG).show();
			// On failure the grid and the stored count keep their previous values.
			return;
		}
		// The count is stored only after a successful parse. The drawer's badge for this group
		// shows it.
		gridCells = cells;
		getActivity().getSharedPreferences(AppConst.PREF_COUNTER, Context.MODE_PRIVATE).edit()
				.putInt(COUNTERS[group], gridCells.size()).commit();

		// Turkish and Russian get their own names. Every other language uses the English name.
		String language = Locale.getDefault().getLanguage();
		String nameKey = language.equals(AppConst.LOCALE_TURKISH) ? AppConst.KEY_NAME_TR
				: language.equals(AppConst.LOCALE_RUSSIAN) ? AppConst.KEY_NAME_RU : AppConst.KEY_NAME_EN;
		mGridView.setAdapter(new SimpleAdapter(getActivity(), gridCells, R.layout.grid_cell,
				new String[] { KEY_THUMBNAIL_FILE, nameKey }, new int[] { R.id.thumbnail, R.id.name }));
	}

	/**
	 * The cached copy of url. When online it is fetched first, every time when again is set, else
	 * only while there is none; a failed fetch leaves the cached copy as it was.
	 */
	private File fetch(String url, boolean again) {
		File file = mFileCache.getFile(url);
		// Offline, or with an already cached thumbnail, no request is made.
		if (mConnectionDetector.isConnectedToInternet() && (again || !file.exists())) {
			try {
				InputStream in = new URL(url).openStream();
				// The whole body is read into memory before the file is opened, so a download that
				// fails midway leaves the old cached copy intact.
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1; ) {
					bytes.write(buffer, 0, n);
				}
				in.close();
				FileOutputStream out = new FileOutputStream(file);
				bytes.writeTo(out);
				out.close();
			} catch (IOException e) {
				// the cached copy, if any, stays
			}
		}
		return file;
	}

	private void playStream(String streamUrl, String isYoutubeStream, int requestCode) {
		// parseBoolean is false for anything but "true" in any case, so an empty flag plays in
		// StreamViewerActivity.
		if (Boolean.parseBoolean(isYoutubeStream)) {
			// A YouTube stream returns no result, so it has no fallback to the second stream.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(streamUrl)));
		} else {
			Intent intent = new Intent(getActivity(), StreamViewerActivity.class);
			intent.putExtra(StreamViewerActivity.KEY_STREAM_URL_FOR_INTENT, Uri.parse(streamUrl));
			startActivityForResult(intent, requestCode);
		}
	}

	/**
	 * RESULT_OK means the stream failed while online: the cell's second stream plays the same way,
	 * and when there is none, or it failed too, a toast says the channel is unavailable.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// selectedCell isn't saved with the fragment's state, so a recreated fragment has no cell
		// to fall back on.
		if (resultCode != Activity.RESULT_OK || selectedCell == null) {
			return;
		}
		String streamUrl2 = selectedCell.get(AppConst.KEY_STREAM_URL2);
		// Only a failed first stream moves on. An empty second stream, or a failed second one,
		// ends in the toast.
		if (requestCode == REQUEST_STREAM1 && !streamUrl2.isEmpty()) {
			playStream(streamUrl2, selectedCell.get(AppConst.KEY_IS_YOUTUBE_STREAM2), REQUEST_STREAM2);
		} else {
			Toast.makeText(getActivity(), R.string.channel_unavailable, Toast.LENGTH_LONG).show();
		}
	}
}
