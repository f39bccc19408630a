/*
 * One shared recorder writes microphone audio as AAC in ADTS form to a temporary file in external
 * storage. startRecording must come before stopRecording, which releases the recorder and returns
 * the file path. The static helper then reads that file as Base64, and deleteRecord removes it.
 */
package com.ixnevex.tvlive2.utils;

import android.media.MediaRecorder;
import android.os.Environment;
import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class RecordUtils {

    private static final RecordUtils INSTANCE = new RecordUtils();
    private MediaRecorder recorder;
    private String path;

    public static RecordUtils getInstance() {
        return INSTANCE;
    }

    public void startRecording() {
        try {
            // createTempFile adds random digits between the prefix and the suffix, so every start
            // creates a new file and overwrites the stored path.
            path = File.createTempFile("record_", ".aac", Environment.getExternalStorageDirectory()).getPath();
            recorder = new MediaRecorder();
            // MediaRecorder needs the source, then the format, then the encoder, then the output
            // file, all before prepare; changing this order throws IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String stopRecording() {
        // Only valid after startRecording has succeeded; the recorder is released here and cannot
        // be reused.
        recorder.stop();
        recorder.release();
        return path;
    }

    public static String encodeBase64File(String path) throws IOException {
        return Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP);
    }

    public void deleteRecord(String path) {
        new File(path).delete();
    }
}
