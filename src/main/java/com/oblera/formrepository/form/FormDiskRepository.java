/*
 * Caches a form resource as a JSON file in app-private storage, and falls back to a raw resource
 * bundled with the app when no file has been written. The time, API version and locale of the last
 * successful write are kept in SharedPreferences named by formId. populate writes the file, then
 * records that metadata only if the write succeeded. getForm checks validity first, then reads and
 * parses with Gson, and turns an invalid, missing or unparsable form into a RepositoryException.
 * The four-argument constructor turns the validity checks off, so the stored or bundled form is
 * always accepted.
 */
package com.oblera.formrepository.form;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.oblera.formbuilder.entities.FormIdentifier;
import com.oblera.formrepository.RepositoryException;
import com.oblera.formrepository.entities.FormResourceDto;

import io.reactivex.rxjava3.core.Single;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;

public class FormDiskRepository implements FormDataSource {
	private static final String FILE_EXTENSION = ".json";
	private static final String LAST_FORM_UPDATE = "lastFormUpdate";
	private static final String LAST_FORM_VERSION = "lastFormVersion";
	private static final String FORM_LOCALE = "formLocale";

	private final String apiVersion;
	private Context context;
	private int fileResource;
	private String formFile;

	private long maxTimeToUpdate;
	private String formId;
	/**
	 * Set to true only by the constructors that take maxTimeToUpdate; while false, isFormValid
	 * skips the version, time and locale checks.
	 */
	private boolean expired = false;
	/**
	 * An empty locale means the stored locale is not compared.
	 */
	private String locale = "";
	private boolean formWritten = false;

	public FormDiskRepository(Context context, String formId, String fileName, String apiVersion) {
		this.context = context.getApplicationContext();
		this.formId = formId;
		formFile = fileName + FILE_EXTENSION;
		this.apiVersion = apiVersion;
		// getIdentifier returns 0 when no raw resource has this name; openRawResource(0) then
		// throws Resources.NotFoundException, which getForm turns into a RepositoryException.
		fileResource = context.getResources().getIdentifier(fileName, "raw", context.getPackageName());
	}

	public FormDiskRepository(Context context, String formId, String fileName, long maxTimeToUpdate, String apiVersion) {
		this(context, formId, fileName, apiVersion);
		this.maxTimeToUpdate = maxTimeToUpdate;
		this.expired = true;
	}

	public FormDiskRepository(Context context, String formId, String fileName, long maxTimeToUpdate, String apiVersion, String formLocale) {
		this(context, formId, fileName, apiVersion);
		this.maxTimeToUpdate = maxTimeToUpdate;
		this.locale = formLocale;
		this.expired = true;
	}

	private long getLastTimeFormUpdated() {
		SharedPreferences preference = context.getSharedPreferences(formId, Context.MODE_PRIVATE);
		// Defaults to 0 before the first successful populate, so with any realistic
		// maxTimeToUpdate the form counts as expired until it is written.
		return preference.getLong(LAST_FORM_UPDATE, 0);
	}

	private String getStoredFormLocale() { return context.getSharedPreferences(formId, Context.MODE_PRIVATE).getString(FORM_LOCALE, ""); }

	private String getStoredFormVersion() { return context.getSharedPreferences(formId, Context.MODE_PRIVATE).getString(LAST_FORM_VERSION, ""); }

	private boolean isFormValid() {
		// When checks are enabled, all three must pass; before any populate the stored version is
		// absent, so a non-empty apiVersion fails the comparison.
		return !expired || (isSameApiVersion() && isNotExpired() && isNotLocaleChanged());
	}

	private boolean isNotExpired() {
		// Example: written at 1,000,000 ms with maxTimeToUpdate 60,000, the form is valid up to
		// 1,059,999 ms and expired from 1,060,000 ms on.
		return System.currentTimeMillis() < getLastTimeFormUpdated() + maxTimeToUpdate;
	}

	private boolean isNotLocaleChanged() { return locale.equals("") || getStoredFormLocale().equals(locale); }

	private boolean isSameApiVersion() { return getStoredFormVersion().equals(apiVersion); }

	private String readFile() {
		InputStream inputStream;
		try {
			// openFileInput throws FileNotFoundException until populate has written the file, so
			// the bundled raw resource is the first source.
			inputStream = context.openFileInput(formFile);
		} catch (FileNotFoundException fileNotFoundException) {
			inputStream = context.getResources().openRawResource(fileResource);
		}

		InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
		BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

		String ret = "";
		StringBuilder stringBuilder = new StringBuilder();
		String line;

		try {
			while ((line = bufferedReader.readLine()) != null) {
				// readLine strips line endings, so each line gets '\n' appended again; for JSON
				// this changes only whitespace.
				stringBuilder.append(line).append('\n');
			}

			ret = stringBuilder.toString();

		} catch (IOException exception) {
			// an unreadable file yields an empty result
		} finally {
			try {
				bufferedReader.close();
				inputStreamReader.close();
				inputStream.close();
			} catch (IOException exception) {
				exception.printStackTrace();
			}
		}
		return ret;
	}

	private void saveLastFormUpdate() {
		SharedPreferences preference = context.getSharedPreferences(formId, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preference.edit();
		editor.putLong(LAST_FORM_UPDATE, System.currentTimeMillis());
		editor.putString(LAST_FORM_VERSION, apiVersion);
		editor.putString(FORM_LOCALE, locale);
		editor.apply();
	}

	private void writeFile(FormResourceDto data) {
		Gson gson = new Gson();
		String formDto = gson.toJson(data);

		OutputStreamWriter outputStreamWriter = null;
		OutputStream outputStream = null;
		// Reset before each attempt so that a failed write leaves the flag false for populate's
		// check.
		formWritten = false;
		try {
			outputStream = context.openFileOutput(formFile, Context.MODE_PRIVATE);
			outputStreamWriter = new OutputStreamWriter(outputStream, "UTF-8");
			outputStreamWriter.write(formDto);
			outputStreamWriter.flush();
			formWritten = true;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (outputStreamWriter != null) {
					outputStreamWriter.close();
				}
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	//region to populate
	@Override
	public Single<FormResourceDto> getForm(FormIdentifier formIdentifier) {
		if (isFormValid()) {
			try {
				String formSerialized = readFile();
				Gson gson = new Gson();
				FormResourceDto formResourceDto = gson.fromJson(formSerialized, FormResourceDto.class);
				// Reading and parsing run right away, inside the try, so their exceptions are
				// caught here; the Single only emits the object that has already been parsed.
				return new SingleFromCallable<>(() -> formResourceDto);
			} catch (JsonSyntaxException | Resources.NotFoundException e) {
				return Single.error(new RepositoryException());
			}

		} else {
			return Single.error(new RepositoryException());
		}
	}

	@Override
	public void populate(FormResourceDto formResourceDto) {
		writeFile(formResourceDto);
		// This runs only when writeFile succeeded, because writeFile only logs its errors.
		if (formWritten) {
			saveLastFormUpdate();
		}
	}
	//endregion

}
