/*
 * Checks that ParseSpeciesListTask, given the address of a JSON species list, fills
 * AppState.species with the parsed entries and AppState.speciesNames with their names in list
 * order.
 */
package com.galteno.omundodospassaros.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galteno.omundodospassaros.Fixtures;
import com.galteno.omundodospassaros.TestServer;
import com.galteno.omundodospassaros.state.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ParseSpeciesListTaskTest {

    @Test
    public void fillsTheSpeciesAndTheirNamesFromTheServedList() throws Exception {
        try (TestServer server = new TestServer().serve("/especies", "["
                + "{\"id\":\"1\",\"nome\":\"Sabiá\",\"nacionalidade\":\"BR\",\"nomeCientifico\":\"Turdus rufiventris\"},"
                + "{\"id\":\"2\",\"nome\":\"Tucano\",\"nacionalidade\":\"BR\",\"nomeCientifico\":\"Ramphastos toco\"}]")) {
            // get blocks up to 10 s for the background work; idle() then runs what the task posted
            // to the main thread, such as onPostExecute.
            new ParseSpeciesListTask(Fixtures.activity()).execute(server.url("/especies")).get(10, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Index 1 is the second served entry, whose nomeCientifico is "Ramphastos toco".
        assertEquals("Ramphastos toco", AppState.species.get(1).scientificName);
        assertArrayEquals(new String[]{"Sabiá", "Tucano"}, AppState.speciesNames);
    }
}
