/*
 * Holds one application event as an immutable Wire protobuf message with four optional fields: an
 * int32 id, a name, a state enum and a string value. Instances come either from the public
 * constructor or from Builder. Builder's build passes the builder itself to the private
 * constructor, which fills the fields and then hands the builder to the base Message through
 * setBuilder. Equality and hashing compare all four fields null-safely, and the hash is cached in
 * the inherited hashCode field after its first computation.
 */
package com.garvidor.didi.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AppEvent extends Message {
   @ProtoField(
      tag = 1,
      type = Message.Datatype.INT32
   )
   public final Integer id;
   @ProtoField(
      tag = 2,
      type = Message.Datatype.STRING
   )
   public final String name;
   @ProtoField(
      tag = 3,
      type = Message.Datatype.ENUM
   )
   public final AppState state;
   @ProtoField(
      tag = 4,
      type = Message.Datatype.STRING
   )
   public final String value;
   /**
    * The constructors here do not apply the DEFAULT_ constants, so a field left unset stays null
    * and a reader must fall back to these values itself.
    */
   public static final String DEFAULT_NAME = "";
   public static final String DEFAULT_VALUE = "";
   public static final Integer DEFAULT_ID = 0;
   public static final AppState DEFAULT_STATE;

   static {
      DEFAULT_STATE = AppState.FOREGROUND_ACTIVE;
   }

   public AppEvent(Integer id, String name, AppState state, String value) {
      this.id = id;
      this.name = name;
      this.state = state;
      this.value = value;
   }

   private AppEvent(AppEvent.Builder builder) {
      this(builder.id, builder.name, builder.state, builder.value);
      this.setBuilder(builder);
   }

   @Override
   public boolean equals(Object other) {
      if(other == this) {
         return true;
      }
      if(!(other instanceof AppEvent)) {
         return false;
      }
      AppEvent event = (AppEvent)other;
      return this.equals(this.id, event.id)
            && this.equals(this.name, event.name)
            && this.equals(this.state, event.state)
            && this.equals(this.value, event.value);
   }

   @Override
   public int hashCode() {
      // A cached 0 means the hash has not been computed yet, so a result that happens to come out
      // as 0 is recomputed on every call. For example, id 1 with every other field null gives 1,
      // then 37, 1369 and finally 50653.
      int result = this.hashCode;
      if(result == 0) {
         result = this.id != null ? this.id.hashCode() : 0;
         result = result * 37 + (this.name != null ? this.name.hashCode() : 0);
         result = result * 37 + (this.state != null ? this.state.hashCode() : 0);
         result = result * 37 + (this.value != null ? this.value.hashCode() : 0);
         this.hashCode = result;
      }

      return result;
   }

   public static final class Builder extends Message.Builder<AppEvent> {
      public String name;
      public AppState state;
      public String value;
      public Integer id;

      public Builder() {
      }

      /**
       * A null event leaves every field null, the same as the no-arg constructor.
       */
      public Builder(AppEvent event) {
         super(event);
         if(event != null) {
            this.id = event.id;
            this.name = event.name;
            this.state = event.state;
            this.value = event.value;
         }

      }

      @Override
      public AppEvent build() {
         return new AppEvent(this);
      }

      public AppEvent.Builder setId(Integer id) {
         this.id = id;
         return this;
      }

      public AppEvent.Builder setName(String name) {
         this.name = name;
         return this;
      }

      public AppEvent.Builder setState(AppState state) {
         this.state = state;
         return this;
      }

      public AppEvent.Builder setValue(String value) {
         this.value = value;
         return this;
      }
   }
}
