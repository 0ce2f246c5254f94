/*
 * A Wire protobuf enum with one constant, whose fixed number getValue hands to the encoder.
 */
package com.garvidor.didi.protobuf;

import com.squareup.wire.ProtoEnum;

public enum AppState implements ProtoEnum {
   FOREGROUND_ACTIVE(1);

   private final int value;

   AppState(int value) {
      this.value = value;
   }

   @Override
   public int getValue() {
      return this.value;
   }
}
