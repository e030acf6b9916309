/*
 * Records microphone audio into temp.amr in the voice folder, using one static recorder shared by
 * startRecorder and stopRecorder. stopRecorder releases the recorder and sets it to null, so
 * calling it again does nothing.
 */
package com.lordenor.jyapp.util;

import android.media.MediaRecorder;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.preference.PreferenceManager;

import java.io.File;
import java.io.IOException;

public class MediaRecorderUtils {

	private static MediaRecorder recorder;

	public static void startRecorder() {
		try {
			File temp = new File(PreferenceManager.voiceFile, "temp.amr");
			// Removes the last recording so that each run writes a new file.
			if (temp.exists())
				temp.delete();
			recorder = new MediaRecorder();
			// MediaRecorder needs source, output format, encoder and output file set in this order
			// before prepare and start.
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
			recorder.setOutputFile(temp.getAbsolutePath());
			recorder.prepare();
			recorder.start();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			ToastUtils.toast(R.string.record_fail);
		}

	}

	public static void stopRecorder() {
		if (recorder != null) {
			try {
				recorder.stop();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} finally {
				// Released even when stop throws, so the microphone is freed either way.
				recorder.release();
				recorder = null;
			}
		}
	}

}
