/*
 * Holds one upload batch as an immutable Wire protobuf message. Its fields are a sequence number,
 * network and app state enums, an interval, session and device ids, a page enum, a battery level
 * and a repeated list of LocationPoint messages. Builder gathers the values, and its build hands
 * the builder to the private constructor, which passes the points through immutableCopyOf before
 * storing them. No field is required, so build performs no check. Equality and the cached hash
 * cover all nine fields, and the list is compared element by element in order.
 */
package com.garvidor.didi.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class TrackReport extends Message {
   @ProtoField(
      tag = 1,
      type = Message.Datatype.INT32
   )
   public final Integer sequence;
   @ProtoField(
      tag = 2,
      type = Message.Datatype.ENUM
   )
   public final NetworkState network;
   @ProtoField(
      tag = 3,
      type = Message.Datatype.INT32
   )
   public final Integer interval;
   @ProtoField(
      tag = 4,
      type = Message.Datatype.STRING
   )
   public final String sessionId;
   @ProtoField(
      tag = 5,
      type = Message.Datatype.STRING
   )
   public final String deviceId;
   @ProtoField(
      tag = 6,
      type = Message.Datatype.ENUM
   )
   public final AppState appState;
   @ProtoField(
      tag = 7,
      type = Message.Datatype.ENUM
   )
   public final AppPage appPage;
   @ProtoField(
      tag = 8,
      type = Message.Datatype.INT32
   )
   public final Integer batteryLevel;
   /**
    * REPEATED: zero or more LocationPoint entries, each a full message carrying its own required
    * lng and lat.
    */
   @ProtoField(
      label = Message.Label.REPEATED,
      messageType = LocationPoint.class,
      tag = 9
   )
   public final List<LocationPoint> points;
   public static final String DEFAULT_SESSION_ID = "";
   public static final String DEFAULT_DEVICE_ID = "";
   /**
    * DEFAULT_SEQUENCE and DEFAULT_INTERVAL both resolve to this 0; as in the other messages, the
    * constructor applies no defaults, so an unset field stays null.
    */
   public static final Integer DEFAULT_COUNT = 0;
   public static final NetworkState DEFAULT_NETWORK;
   public static final Integer DEFAULT_SEQUENCE = DEFAULT_COUNT;
   public static final AppState DEFAULT_APP_STATE;
   public static final AppPage DEFAULT_APP_PAGE;
   public static final Integer DEFAULT_INTERVAL = DEFAULT_SEQUENCE;
   /**
    * Collections.emptyList returns a shared immutable list, so adding to this constant throws
    * UnsupportedOperationException.
    */
   public static final List<LocationPoint> DEFAULT_POINTS = Collections.emptyList();

   static {
      DEFAULT_NETWORK = NetworkState.NET_WIFI;
      DEFAULT_APP_STATE = AppState.FOREGROUND_ACTIVE;
      DEFAULT_APP_PAGE = AppPage.OTHERS;
   }

   public TrackReport(Integer sequence, NetworkState network, Integer interval, String sessionId, String deviceId, AppState appState, AppPage appPage, Integer batteryLevel, List<LocationPoint> points) {
      this.sequence = sequence;
      this.network = network;
      this.interval = interval;
      this.sessionId = sessionId;
      this.deviceId = deviceId;
      this.appState = appState;
      this.appPage = appPage;
      this.batteryLevel = batteryLevel;
      this.points = immutableCopyOf(points);
   }

   private TrackReport(TrackReport.Builder builder) {
      this(builder.sequence, builder.network, builder.interval, builder.sessionId, builder.deviceId, builder.appState, builder.appPage, builder.batteryLevel, builder.points);
      this.setBuilder(builder);
   }

   @Override
   public boolean equals(Object other) {
      if(other == this) {
         return true;
      }
      if(!(other instanceof TrackReport)) {
         return false;
      }
      TrackReport report = (TrackReport)other;
      // points is compared with List.equals, so two reports match only when their lists have the
      // same size and hold equal LocationPoint entries in the same order.
      return this.equals(this.sequence, report.sequence)
            && this.equals(this.network, report.network)
            && this.equals(this.interval, report.interval)
            && this.equals(this.sessionId, report.sessionId)
            && this.equals(this.deviceId, report.deviceId)
            && this.equals(this.appState, report.appState)
            && this.equals(this.appPage, report.appPage)
            && this.equals(this.batteryLevel, report.batteryLevel)
            && this.equals(this.points, report.points);
   }

   @Override
   public int hashCode() {
      int result = this.hashCode;
      // A cached 0 means not yet computed, so a report whose hash comes out as 0 recomputes it on
      // each call, including the list hash, which walks every point.
      if(result == 0) {
         result = this.sequence != null ? this.sequence.hashCode() : 0;
         result = result * 37 + (this.network != null ? this.network.hashCode() : 0);
         result = result * 37 + (this.interval != null ? this.interval.hashCode() : 0);
         result = result * 37 + (this.sessionId != null ? this.sessionId.hashCode() : 0);
         result = result * 37 + (this.deviceId != null ? this.deviceId.hashCode() : 0);
         result = result * 37 + (this.appState != null ? this.appState.hashCode() : 0);
         result = result * 37 + (this.appPage != null ? this.appPage.hashCode() : 0);
         result = result * 37 + (this.batteryLevel != null ? this.batteryLevel.hashCode() : 0);
         // a missing list hashes to 1
         result = result * 37 + (this.points != null ? this.points.hashCode() : 1);
         this.hashCode = result;
      }

      return result;
   }

   public static final class Builder extends Message.Builder<TrackReport> {
      public List<LocationPoint> points;
      public AppState appState;
      public Integer sequence;
      public String deviceId;
      public NetworkState network;
      public AppPage appPage;
      public String sessionId;
      public Integer batteryLevel;
      public Integer interval;

      public Builder() {
      }

      /**
       * A null report leaves all fields null. Otherwise the points list goes through
       * Message.copyOf rather than being taken as is, so the builder holds its own list to edit.
       */
      public Builder(TrackReport report) {
         super(report);
         if(report != null) {
            this.sequence = report.sequence;
            this.network = report.network;
            this.interval = report.interval;
            this.sessionId = report.sessionId;
            this.deviceId = report.deviceId;
            this.appState = report.appState;
            this.appPage = report.appPage;
            this.batteryLevel = report.batteryLevel;
            this.points = Message.copyOf(report.points);
         }

      }

      @Override
      public TrackReport build() {
         // There is no checkRequiredFields call here because this message declares no REQUIRED
         // field, so an empty builder builds a report whose scalar fields are all null.
         return new TrackReport(this);
      }

      public TrackReport.Builder setAppPage(AppPage appPage) {
         this.appPage = appPage;
         return this;
      }

      public TrackReport.Builder setAppState(AppState appState) {
         this.appState = appState;
         return this;
      }

      public TrackReport.Builder setBatteryLevel(Integer batteryLevel) {
         this.batteryLevel = batteryLevel;
         return this;
      }

      public TrackReport.Builder setDeviceId(String deviceId) {
         this.deviceId = deviceId;
         return this;
      }

      public TrackReport.Builder setInterval(Integer interval) {
         this.interval = interval;
         return this;
      }

      public TrackReport.Builder setNetwork(NetworkState network) {
         this.network = network;
         return this;
      }

      /**
       * Unlike the other setters, this one passes its input through checkForNulls before storing
       * it; what is stored is the list returned from that call.
       */
      public TrackReport.Builder setPoints(List<LocationPoint> points) {
         this.points = checkForNulls(points);
         return this;
      }

      public TrackReport.Builder setSessionId(String sessionId) {
         this.sessionId = sessionId;
         return this;
      }

      public TrackReport.Builder setSequence(Integer sequence) {
         this.sequence = sequence;
         return this;
      }
   }
}
