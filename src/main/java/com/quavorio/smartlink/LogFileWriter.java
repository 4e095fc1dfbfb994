package com.quavorio.smartlink;

import android.content.Context;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;

/**
 * Writes the log messages to the file.
 */
public final class LogFileWriter {

	private static LogFileWriter mInstance = null;
	private String logFilePath = null;
	private boolean isLogFileCreated = false;

	public static LogFileWriter getInstance() {

		if (mInstance == null) {
			synchronized (LogFileWriter.class) {
				if (mInstance == null) {
					mInstance = new LogFileWriter();
				}
			}
		}
		return mInstance;
	}

	/**
	 * Initializes the log file writer.
	 * 
	 * @param context Android application context.
	 * @return true if log file writer is initialized.
	 */
	public boolean init(Context context) {
		if (isLogFileCreated) {
			return true;
		}

		Context appcontext = context.getApplicationContext();
		File f = appcontext.getExternalFilesDir(null);
		if(f != null) {
			logFilePath = f.getPath();
		}

		if (!isLogFileCreated) {
			if (logFilePath != null) {
				File direct = new File(logFilePath + "/Logs");
				isLogFileCreated = direct.exists() || direct.mkdir();
			}
		}

		return isLogFileCreated;
	}

	/**
	 * Writes the log messages to the file in the external storage.
	 * 
	 * @param Tag Log tag.
	 * @param msg Log message.
	 */
	public void writeLogs(String Tag, String msg) {

		if (isLogFileCreated) {
			if (logFilePath != null) {
				try {
					File log = new File(logFilePath + "/Logs/SalLogs.txt");
					log.createNewFile();
					FileWriter fileWriter = new FileWriter(log, true);
					BufferedWriter writer = new BufferedWriter(fileWriter);
					try {
						writer.write("\n");
						writer.write(Calendar.getInstance().getTime().toString()
								+ "\t" + Tag + "\t" + msg);
					} finally {
						try {
							writer.close();
						} finally {
							fileWriter.close();
						}
					}

				} catch (IOException e) {
					e.printStackTrace();
					android.util.Log.e(Tag, "Unable to write to a file....");

				}
			}
		}
	}

	private LogFileWriter() {
	}

}
