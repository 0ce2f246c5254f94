/*
 * Holds one location sample as an immutable Wire protobuf message: a required longitude and
 * latitude, plus an optional coordinate type, source string, accuracy, direction, speed, altitude
 * and two uint64 timestamps. Builder collects values through fluent setters. Its build first runs
 * checkRequiredFields, so a missing lng or lat fails there, and then hands the builder to the
 * private constructor. The public constructor takes all ten values as given, with no such check.
 * Equality and the cached hash cover all ten fields in tag order.
 */
package com.garvidor.didi.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class LocationPoint extends Message {
   /**
    * Tag 1 on the wire; REQUIRED means Builder.build rejects a builder in which this is still
    * null, and the same holds for lat.
    */
   @ProtoField(
      label = Message.Label.REQUIRED,
      tag = 1,
      type = Message.Datatype.DOUBLE
   )
   public final Double lng;
   @ProtoField(
      label = Message.Label.REQUIRED,
      tag = 2,
      type = Message.Datatype.DOUBLE
   )
   public final Double lat;
   @ProtoField(
      tag = 3,
      type = Message.Datatype.ENUM
   )
   public final CoordinateType coordType;
   @ProtoField(
      tag = 4,
      type = Message.Datatype.STRING
   )
   public final String source;
   @ProtoField(
      tag = 5,
      type = Message.Datatype.DOUBLE
   )
   public final Double accuracy;
   @ProtoField(
      tag = 6,
      type = Message.Datatype.DOUBLE
   )
   public final Double direction;
   @ProtoField(
      tag = 7,
      type = Message.Datatype.DOUBLE
   )
   public final Double speed;
   @ProtoField(
      tag = 8,
      type = Message.Datatype.FLOAT
   )
   public final Float altitude;
   /**
    * UINT64 values are held in a signed Long, so a wire value above Long.MAX_VALUE reads as
    * negative here; the same holds for sysTime.
    */
   @ProtoField(
      tag = 9,
      type = Message.Datatype.UINT64
   )
   public final Long gpsTime;
   @ProtoField(
      tag = 10,
      type = Message.Datatype.UINT64
   )
   public final Long sysTime;
   public static final String DEFAULT_SOURCE = "";
   /**
    * Every Double default here is 0.0.
    */
   public static final Double DEFAULT_LNG = 0.0;
   public static final Double DEFAULT_LAT = DEFAULT_LNG;
   /**
    * This and the following defaults are assigned in the static block below; like the others, the
    * constructor does not fill them in, so an unset field stays null.
    */
   public static final CoordinateType DEFAULT_COORD_TYPE;
   public static final Double DEFAULT_ACCURACY;
   public static final Double DEFAULT_DIRECTION;
   public static final Double DEFAULT_SPEED;
   public static final Float DEFAULT_ALTITUDE;
   public static final Long DEFAULT_GPS_TIME;
   public static final Long DEFAULT_SYS_TIME;

   static {
      DEFAULT_COORD_TYPE = CoordinateType.BD_09;
      // Each default here reads the one assigned just before it, so the order of these lines
      // matters: reading a blank static final ahead of its assignment would not compile.
      DEFAULT_ACCURACY = DEFAULT_LAT;
      DEFAULT_DIRECTION = DEFAULT_ACCURACY;
      DEFAULT_SPEED = DEFAULT_DIRECTION;
      DEFAULT_ALTITUDE = 0f;
      DEFAULT_GPS_TIME = 0L;
      DEFAULT_SYS_TIME = DEFAULT_GPS_TIME;
   }

   public LocationPoint(Double lng, Double lat, CoordinateType coordType, String source, Double accuracy, Double direction, Double speed, Float altitude, Long gpsTime, Long sysTime) {
      this.lng = lng;
      this.lat = lat;
      this.coordType = coordType;
      this.source = source;
      this.accuracy = accuracy;
      this.direction = direction;
      this.speed = speed;
      this.altitude = altitude;
      this.gpsTime = gpsTime;
      this.sysTime = sysTime;
   }

   private LocationPoint(LocationPoint.Builder builder) {
      this(builder.lng, builder.lat, builder.coordType, builder.source, builder.accuracy, builder.direction, builder.speed, builder.altitude, builder.gpsTime, builder.sysTime);
      this.setBuilder(builder);
   }

   @Override
   public boolean equals(Object other) {
      if(other == this) {
         return true;
      }
      if(!(other instanceof LocationPoint)) {
         return false;
      }
      LocationPoint point = (LocationPoint)other;
      // Each pair is compared with the value's own equals, so for the Double fields NaN equals NaN
      // while 0.0 and -0.0 differ, and two points at the same spot with different timestamps are
      // unequal.
      return this.equals(this.lng, point.lng)
            && this.equals(this.lat, point.lat)
            && this.equals(this.coordType, point.coordType)
            && this.equals(this.source, point.source)
            && this.equals(this.accuracy, point.accuracy)
            && this.equals(this.direction, point.direction)
            && this.equals(this.speed, point.speed)
            && this.equals(this.altitude, point.altitude)
            && this.equals(this.gpsTime, point.gpsTime)
            && this.equals(this.sysTime, point.sysTime);
   }

   @Override
   public int hashCode() {
      int result = this.hashCode;
      // The cache rule is the same as in the other messages here: 0 means not yet computed. Double
      // and Float hash from their bit patterns, so 0.0 and -0.0 hash differently, which stays
      // consistent with equals.
      if(result == 0) {
         result = this.lng != null ? this.lng.hashCode() : 0;
         result = result * 37 + (this.lat != null ? this.lat.hashCode() : 0);
         result = result * 37 + (this.coordType != null ? this.coordType.hashCode() : 0);
         result = result * 37 + (this.source != null ? this.source.hashCode() : 0);
         result = result * 37 + (this.accuracy != null ? this.accuracy.hashCode() : 0);
         result = result * 37 + (this.direction != null ? this.direction.hashCode() : 0);
         result = result * 37 + (this.speed != null ? this.speed.hashCode() : 0);
         result = result * 37 + (this.altitude != null ? this.altitude.hashCode() : 0);
         result = result * 37 + (this.gpsTime != null ? this.gpsTime.hashCode() : 0);
         result = result * 37 + (this.sysTime != null ? this.sysTime.hashCode() : 0);
         this.hashCode = result;
      }

      return result;
   }

   public static final class Builder extends Message.Builder<LocationPoint> {
      public CoordinateType coordType;
      public Double accuracy;
      public Double direction;
      public Long gpsTime;
      public Long sysTime;
      public Double speed;
      public Double lat;
      public Double lng;
      public Float altitude;
      public String source;

      public Builder() {
      }

      /**
       * A null point leaves all fields null; otherwise all ten fields are carried over, so a
       * caller can change a few of them and build a new point.
       */
      public Builder(LocationPoint point) {
         super(point);
         if(point != null) {
            this.lng = point.lng;
            this.lat = point.lat;
            this.coordType = point.coordType;
            this.source = point.source;
            this.accuracy = point.accuracy;
            this.direction = point.direction;
            this.speed = point.speed;
            this.altitude = point.altitude;
            this.gpsTime = point.gpsTime;
            this.sysTime = point.sysTime;
         }

      }

      /**
       * The setters store values unchecked and return this so that calls chain; a later call for
       * the same field overwrites the earlier one.
       */
      public LocationPoint.Builder accuracy(Double accuracy) {
         this.accuracy = accuracy;
         return this;
      }

      public LocationPoint.Builder altitude(Float altitude) {
         this.altitude = altitude;
         return this;
      }

      @Override
      public LocationPoint build() {
         // This must run before the constructor: without it, a builder missing lng or lat would
         // produce a point whose required fields are null.
         this.checkRequiredFields();
         return new LocationPoint(this);
      }

      public LocationPoint.Builder direction(Double direction) {
         this.direction = direction;
         return this;
      }

      public LocationPoint.Builder lat(Double lat) {
         this.lat = lat;
         return this;
      }

      public LocationPoint.Builder lng(Double lng) {
         this.lng = lng;
         return this;
      }

      public LocationPoint.Builder source(String source) {
         this.source = source;
         return this;
      }

      public LocationPoint.Builder speed(Double speed) {
         this.speed = speed;
         return this;
      }

      public LocationPoint.Builder setCoordType(CoordinateType coordType) {
         this.coordType = coordType;
         return this;
      }

      public LocationPoint.Builder setGpsTime(Long gpsTime) {
         this.gpsTime = gpsTime;
         return this;
      }

      public LocationPoint.Builder setSysTime(Long sysTime) {
         this.sysTime = sysTime;
         return this;
      }
   }
}
