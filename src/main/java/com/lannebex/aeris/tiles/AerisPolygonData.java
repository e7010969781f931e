/*
 * Enumerates the map's polygon overlay choices, each with a legend drawable and a display name,
 * and turns a chosen value into a tap handler and a data request. Callers find a value by display
 * name or list the names a user may pick, then ask that value for its handler and request.
 * Warnings requests use the advisories endpoint with the caller's builder, optionally combined
 * with the engine's default warning parameters. The three outlook layers ignore the caller's
 * builder and use per-constant builders that are created lazily and can be replaced through the
 * setters. Each enum constant is one shared instance, so these builders are process-wide state.
 */
package com.lannebex.aeris.tiles;

import android.content.Context;

import com.lannebex.aeris.communication.Action;
import com.lannebex.aeris.communication.AerisRequest;
import com.lannebex.aeris.communication.Endpoint;
import com.lannebex.aeris.communication.EndpointType;
import com.lannebex.aeris.communication.Filter;
import com.lannebex.aeris.communication.parameter.FromParameter;
import com.lannebex.aeris.communication.parameter.LimitParameter;
import com.lannebex.aeris.communication.parameter.Parameter;
import com.lannebex.aeris.communication.parameter.ParameterBuilder;
import com.lannebex.aeris.communication.parameter.PlaceParameter;
import com.lannebex.aeris.communication.parameter.QueryParameter;
import com.lannebex.aeris.communication.parameter.SortParameter;
import com.lannebex.aeris.maps.AerisMapView;
import com.lannebex.aeris.maps.AerisMapsDefaultPointParameters;
import com.lannebex.aeris.maps.AerisMapsEngine;
import com.lannebex.aeris.maps.R;
import com.lannebex.aeris.maps.handlers.AdvisoriesHandler;
import com.lannebex.aeris.maps.handlers.AerisPointHandler;
import com.lannebex.aeris.maps.handlers.ConvectiveOutlookHandler;
import com.lannebex.aeris.maps.handlers.DroughtMonitorHandler;
import com.lannebex.aeris.maps.handlers.FireOutlookHandler;
import com.lannebex.aeris.model.AerisPermissions;

import java.util.ArrayList;
import java.util.List;

public enum AerisPolygonData implements AerisOverlay {
  /**
   * NONE passes 0 as its legend instead of a drawable id.
   */
  NONE(0, "None"),
  WARNINGS(R.drawable.legend_warnings, "Warnings"),
  CONVECTIVE_OUTLOOK(R.drawable.legend_convective, "Convective Outlook"),
  DROUGHT_MONITOR(R.drawable.legend_drought_monitor, "Drought Monitor"),
  FIRE_OUTLOOK(R.drawable.legend_fire_outlook, "Fire Outlook");

  /**
   * Each constant carries all three builders, but a constant reads only the one matching itself.
   * For example, setting the fire outlook builder on WARNINGS has no effect on FIRE_OUTLOOK
   * requests, so the setters must be called on the matching constant.
   */
  private ParameterBuilder m_convectiveOutlookParameterBuilder = null;
  private ParameterBuilder m_droughtMonitorParameterBuilder = null;
  private ParameterBuilder m_fireOutlookParameterBuilder = null;

  private int legend;
  private String name;

  AerisPolygonData(int legend, String name) {
    this.legend = legend;
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public int getLegend() {
    return this.legend;
  }

  /**
   * Linear scan using exact, case-sensitive equality on the display name. An unknown name returns
   * null, and a null name matches nothing.
   */
  public static AerisPolygonData getPolygonDataFromName(String name) {
    for (AerisPolygonData data : values()) {
      if (data.name.equals(name)) {
        return data;
      }
    }
    return null;
  }

  public static List<String> getStringList(Context context) {

    // Permissions come from the engine singleton for this context, so the list reflects the
    // current map options.
    AerisPermissions permissions = AerisMapsEngine.getInstance(context)
                                                  .getAerisMapOptionsPermissions();

    // Names follow declaration order. For example, with advisories denied the result is None,
    // Convective Outlook, Drought Monitor, Fire Outlook. Warnings appears only when advisories are
    // allowed, and every other constant is always added.
    AerisPolygonData[] codes = values();
    List<String> stringCode = new ArrayList<String>();
    for (int i = 0; i < codes.length; i++) {
      if (codes[i] == AerisPolygonData.WARNINGS && permissions.advisories.allow) {
        stringCode.add(codes[i].name);
      }
      else if (codes[i] == AerisPolygonData.CONVECTIVE_OUTLOOK) {
        stringCode.add(codes[i].name);
      }
      else if (codes[i] == AerisPolygonData.DROUGHT_MONITOR) {
        stringCode.add(codes[i].name);
      }
      else if (codes[i] == AerisPolygonData.FIRE_OUTLOOK) {
        stringCode.add(codes[i].name);
      }
      else if (codes[i] == AerisPolygonData.NONE) {
        stringCode.add(codes[i].name);
      }
    }
    return stringCode;
  }

  /**
   * Builds a new handler bound to the given map view on every call; NONE yields null.
   */
  public AerisPointHandler getHandler(AerisMapView mapView) {
    AerisPointHandler handler = null;
    switch (this) {
      case NONE:
        return null;
      case WARNINGS:
        handler = new AdvisoriesHandler(mapView);
        break;
      case CONVECTIVE_OUTLOOK:
        handler = new ConvectiveOutlookHandler(mapView);
        break;
      case DROUGHT_MONITOR:
        handler = new DroughtMonitorHandler(mapView);
        break;
      case FIRE_OUTLOOK:
        handler = new FireOutlookHandler(mapView);
        break;
    }
    return handler;

  }

  /**
   * WARNING: this is a legacy method: It took in parameters that have been replaced by
   * the build methods on the ParameterBuilder object
   */
  @Deprecated
  public AerisRequest getRequest(PlaceParameter location, Action action, LimitParameter limit, FromParameter from, SortParameter sort) {
    // For WARNINGS, the caller's sort and limit are overwritten with a newest-first sort and a
    // limit of 100, and a fixed type query is added. The location is the only caller value kept.
    // The outlook constants ignore every argument, and NONE returns null.
    AerisRequest request = null;
    Endpoint endpoint;
    switch (this) {
      case NONE:
        break;
      case WARNINGS:
        endpoint = new Endpoint(EndpointType.ADVISORIES);
        QueryParameter query = new QueryParameter("type:FF.W;type:TO.W;type:SV.W");
        sort = new SortParameter("dt:-1");
        limit = new LimitParameter(100);
        request = new AerisRequest(endpoint, action, new Parameter[]{location, limit, query, sort});
        break;
      case CONVECTIVE_OUTLOOK:
        request = getConvectiveOutlookRequest();
        break;
      case DROUGHT_MONITOR:
        request = getDroughtMonitorRequest();
        break;
      case FIRE_OUTLOOK:
        request = getFireOutlookRequest();
        break;
    }
    return request;

  }

  public AerisRequest getRequest(Action action, ParameterBuilder builder, Context context) {
    AerisRequest request = null;
    Endpoint endpoint;

    // Defaults are read before the switch, even for NONE, because the debug check below needs
    // them.
    AerisMapsDefaultPointParameters options = AerisMapsEngine.getInstance(context).getDefaultPointParameters();
    switch (this) {
      case NONE:
        break;
      case WARNINGS:
        endpoint = new Endpoint(EndpointType.ADVISORIES);
        // The default warning parameters are applied to the caller's builder before it is built,
        // so that builder is the one passed on.
        options.getWarningParameters().attachParametersToBuilder(builder);
        request = new AerisRequest(endpoint, action, builder.build());
        break;
      case CONVECTIVE_OUTLOOK:
        request = getConvectiveOutlookRequest();
        break;
      case DROUGHT_MONITOR:
        request = getDroughtMonitorRequest();
        break;
      case FIRE_OUTLOOK:
        request = getFireOutlookRequest();
        break;
    }

    // check for debug
    if (request != null && options.isDebugEnabled()) {
      request.withDebugOutput(true);
    }

    return request;
  }

  /**
   * useDefaultParams is a boxed Boolean, so passing null throws a NullPointerException when it is
   * unboxed. When false, warnings use only the caller's parameters and debug output is never
   * enabled.
   */
  public AerisRequest getRequest(Action action, ParameterBuilder builder, Context context,
                                 Boolean useDefaultParams) {
    AerisRequest request = null;
    if (useDefaultParams) {
      request = getRequest(action, builder, context);
    }
    else {
      switch (this) {
        case NONE:
          break;
        case WARNINGS:
          Endpoint endpoint = new Endpoint(EndpointType.ADVISORIES);
          request = new AerisRequest(endpoint, action, builder.build());
          break;
        case CONVECTIVE_OUTLOOK:
          request = getConvectiveOutlookRequest();
          break;
        case DROUGHT_MONITOR:
          request = getDroughtMonitorRequest();
          break;
        case FIRE_OUTLOOK:
          request = getFireOutlookRequest();
          break;
      }
    }
    return request;
  }

  private AerisRequest getConvectiveOutlookRequest() {
    Endpoint endpoint = new Endpoint(EndpointType.CONVECTIVE_OUTLOOK);
    Action action = Action.SEARCH;

    // The first call creates a builder with the polygon geo filter, sort by code and from "today".
    // Later calls reuse it, or a builder set through the setter, and call build() on it for each
    // new request.
    if (m_convectiveOutlookParameterBuilder == null) {
      m_convectiveOutlookParameterBuilder = new ParameterBuilder().withFilter(
          Filter.GEO_POLY.getCode()).withSort("code").withFrom("today");
    }
    return new AerisRequest(endpoint, action, m_convectiveOutlookParameterBuilder.build());
  }

  private AerisRequest getDroughtMonitorRequest() {
    Endpoint endpoint = new Endpoint(EndpointType.DROUGHTS_MONITOR);
    Action action = Action.SEARCH;

    // Follows the same lazy default as the convective outlook builder, but feeds the drought
    // monitor endpoint.
    if (m_droughtMonitorParameterBuilder == null) {
      m_droughtMonitorParameterBuilder = new ParameterBuilder().withFilter(
          Filter.GEO_POLY.getCode()).withSort("code").withFrom("today");
    }

    return new AerisRequest(endpoint, action, m_droughtMonitorParameterBuilder.build());
  }

  private AerisRequest getFireOutlookRequest() {
    Endpoint endpoint = new Endpoint(EndpointType.FIRES_OUTLOOK);
    Action action = Action.SEARCH;

    // Follows the same lazy default as the other outlooks, but feeds the fire outlook endpoint.
    if (m_fireOutlookParameterBuilder == null) {
      m_fireOutlookParameterBuilder = new ParameterBuilder().withFilter(
          Filter.GEO_POLY.getCode()).withSort("code").withFrom("today");
    }

    return new AerisRequest(endpoint, action, m_fireOutlookParameterBuilder.build());
  }

  /**
   * Replaces the builder used by later convective outlook requests. Passing null brings back the
   * default on the next request.
   */
  public void setConvectiveOutlookParameters(ParameterBuilder parameterBuilder) {
    m_convectiveOutlookParameterBuilder = parameterBuilder;
  }

  /**
   * Affects only requests made through DROUGHT_MONITOR. A null argument restores the lazy default.
   */
  public void setDroughtMonitorParameters(ParameterBuilder parameterBuilder) {
    m_droughtMonitorParameterBuilder = parameterBuilder;
  }

  /**
   * Affects only requests made through FIRE_OUTLOOK. A null argument restores the lazy default.
   */
  public void setFireOutlookParameters(ParameterBuilder parameterBuilder) {
    m_fireOutlookParameterBuilder = parameterBuilder;
  }

}
