/*
 * Parses small JSON literals with one shared Gson and checks that each model's getters return the
 * values found under the API's keys. Each test builds one model straight from a string and asserts
 * on it, so no screen or network is involved; Robolectric supplies the Android runtime with a
 * plain Application.
 */
package com.tornevo.core.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import apistub.VideoArea;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The API's JSON keys reach the models through Gson, in Java and Kotlin models alike. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModelJsonTest {

    private final Gson gson = new Gson();

    @Test
    public void caModelReadsItsLinkUnderEitherName() {
        assertEquals("a.pdf", gson.fromJson("{\"pdf_link\":\"a.pdf\"}", CaModel.class).getPdfLink());
        // This JSON has no pdf_link key, only link, yet getPdfLink must still return its value.
        assertEquals("b.pdf", gson.fromJson("{\"id\":\"7\",\"link\":\"b.pdf\"}", CaModel.class).getPdfLink());
    }

    @Test
    public void recordDecodesItsEncodedLinksAndKeepsCapitalisedKeys() {
        String json = "{\"Title\":\"Polity 1\",\"ytFlag\":1,\"download_link\":\""
                + VideoArea.encode("https://cdn.example/p1.mp4") + "\",\"pdf_link\":\"\"}";
        AllRecordModel record = gson.fromJson(json, AllRecordModel.class);
        assertEquals("Polity 1", record.getTitle());
        assertEquals(1, record.getYtFlag());
        assertEquals("https://cdn.example/p1.mp4", record.getDownloadLink());
        // An empty pdf_link must come back as an empty string.
        assertEquals("", record.getPdfLink());
    }

    @Test
    public void kotlinModelMapsSnakeCaseKeys() {
        StudyPassResponse response = gson.fromJson(
                "{\"status\":200,\"msg\":\"ok\",\"is_paid\":\"1\",\"data\":[{\"id\":\"3\",\"name\":\"Pass\",\"picture\":\"p.png\"}]}",
                StudyPassResponse.class);
        assertEquals("1", response.isPaid());
        assertEquals("Pass", response.getData().get(0).getName());
    }

    @Test
    public void attemptModelGivesTheParsedPermission() {
        AttemptTestModel attempt = gson.fromJson("{\"status\":200,\"can_attempt\":false}", AttemptTestModel.class);
        // getCan_attempt takes an argument; with null it must still return the parsed false as a
        // Boolean.
        assertEquals(Boolean.FALSE, attempt.getCan_attempt(null));
    }
}
