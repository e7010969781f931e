/*
 * Robolectric tests of how map permissions and request builders shape the polygon overlay list and
 * its requests. Each test starts from setKeys, which sets client keys and a local API base. The
 * built URLs can then be parsed and their path and query checked without any network call. The
 * engines, the constants and the polygon enum are singletons shared across tests, so every test
 * resets in finally whatever state it changes.
 */
package com.lannebex.aeris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.lannebex.aeris.communication.Action;
import com.lannebex.aeris.communication.AerisEngine;
import com.lannebex.aeris.communication.parameter.ParameterBuilder;
import com.lannebex.aeris.maps.AerisMapsEngine;
import com.lannebex.aeris.maps.MapOptionsActivityBuilder;
import com.lannebex.aeris.model.AerisPermissions;
import com.lannebex.aeris.tiles.AerisConstants;
import com.lannebex.aeris.tiles.AerisPointData;
import com.lannebex.aeris.tiles.AerisPolygonData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * Robolectric supplies a working Uri parser and an application Context on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setKeys() {
        // The client id "id" is what later shows up as the client_id query parameter.
        AerisEngine.getInstance().initWithKeys("id", "secret", "app");
        AerisConstants.getInstance().setBaseApiUrl("http://localhost/api/");
    }

    @Test
    public void builtPermissionsReachThePolygonList() {
        AerisPermissions permissions = new MapOptionsActivityBuilder()
                .withTiles(true, false, true, false)
                .withPoints(AerisPointData.LIGHTNING_STRIKES, AerisPointData.FIRE)
                .build();
        // withTiles takes four flags, yet the interactive permission has five; the asserts pin
        // which of them the builder sets.
        assertTrue(permissions.interactive.advisories && permissions.interactive.radar);
        assertTrue(permissions.interactive.base);
        assertFalse(permissions.interactive.currents || permissions.interactive.satellite);
        assertTrue(permissions.lightning.allow && permissions.fires.allow);
        assertFalse(permissions.stormcells.allow || permissions.records.allow);
        // Advisory polygons stay denied because withPolygons was not called.
        assertFalse(permissions.advisories.allow);

        // Handing the permissions to the engine singleton changes what getStringList returns. With
        // advisories denied, "Warnings" is absent and the list is "None" plus three outlooks.
        AerisMapsEngine.getInstance(context).setAerisMapOptionsPermissions(permissions);
        assertEquals(Arrays.asList("None", "Convective Outlook", "Drought Monitor", "Fire Outlook"),
                AerisPolygonData.getStringList(context));

        // A second build with only WARNINGS replaces the earlier permissions, and "Warnings" then
        // sits at index 1, right after "None".
        AerisMapsEngine.getInstance(context).setAerisMapOptionsPermissions(
                new MapOptionsActivityBuilder().withPolygons(AerisPolygonData.WARNINGS).build());
        assertEquals("Warnings", AerisPolygonData.getStringList(context).get(1));
        // getPolygonDataFromName reverses the name lookup.
        assertEquals(AerisPolygonData.WARNINGS, AerisPolygonData.getPolygonDataFromName("Warnings"));
    }

    @Test
    public void polygonRequestsUseTheirOwnBuilder() {
        // Although the action is CLOSEST, the path ends in /search: the convective outlook builds
        // its own request with filter, sort and from defaults, plus the client id.
        Uri convective = Uri.parse(AerisPolygonData.CONVECTIVE_OUTLOOK
                .getRequest(Action.CLOSEST, new ParameterBuilder(), context).build());
        assertEquals("/api/convective/outlook/search", convective.getPath());
        assertEquals("geopoly", convective.getQueryParameter("filter"));
        assertEquals("code", convective.getQueryParameter("sort"));
        assertEquals("today", convective.getQueryParameter("from"));
        assertEquals("id", convective.getQueryParameter("client_id"));

        // The override is stored on the enum constant and outlives this test, so finally sets it
        // back to null.
        AerisPolygonData.CONVECTIVE_OUTLOOK.setConvectiveOutlookParameters(
                new ParameterBuilder().withSort("-code"));
        try {
            Uri changed = Uri.parse(AerisPolygonData.CONVECTIVE_OUTLOOK
                    .getRequest(Action.SEARCH, new ParameterBuilder(), context, false).build());
            assertEquals("-code", changed.getQueryParameter("sort"));
            assertNull(changed.getQueryParameter("filter"));
            // Drought monitor still gets geopoly, so the override affects only the convective
            // outlook.
            Uri drought = Uri.parse(AerisPolygonData.DROUGHT_MONITOR
                    .getRequest(Action.SEARCH, new ParameterBuilder(), context).build());
            assertEquals("geopoly", drought.getQueryParameter("filter"));
        } finally {
            AerisPolygonData.CONVECTIVE_OUTLOOK.setConvectiveOutlookParameters(null);
        }
        // NONE builds no request and returns null.
        assertNull(AerisPolygonData.NONE.getRequest(Action.SEARCH, new ParameterBuilder(), context));
    }

    @Test
    public void warningsCarryTheDefaultParametersAndDebugFlag() {
        // The debug flag lives on the shared default point parameters, so finally turns it off
        // again.
        AerisMapsEngine.getInstance(context).getDefaultPointParameters().setDebugEnabled(true);
        try {
            // With true as the last argument, the request gets the caller's from plus the default
            // query, sort and limit, and debug while the flag is on.
            Uri warnings = Uri.parse(AerisPolygonData.WARNINGS.getRequest(Action.CLOSEST,
                    new ParameterBuilder().withFrom("-2hours"), context, true).build());
            assertTrue(warnings.getPath().endsWith("/advisories/closest"));
            assertEquals("-2hours", warnings.getQueryParameter("from"));
            assertEquals("type:FF.W;type:TO.W;type:SV.W", warnings.getQueryParameter("query"));
            assertEquals("dt:-1", warnings.getQueryParameter("sort"));
            assertEquals("100", warnings.getQueryParameter("limit"));
            assertEquals("true", warnings.getQueryParameter("debug"));
        } finally {
            AerisMapsEngine.getInstance(context).getDefaultPointParameters().setDebugEnabled(false);
        }
        // With false, and debug already switched off, neither the query nor the debug parameter is
        // added.
        Uri plain = Uri.parse(AerisPolygonData.WARNINGS.getRequest(Action.SEARCH,
                new ParameterBuilder(), context, false).build());
        assertNull(plain.getQueryParameter("query"));
        assertNull(plain.getQueryParameter("debug"));
    }
}
