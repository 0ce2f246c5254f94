/*
 * A Wire protobuf enum with one constant, whose fixed number getValue hands to the encoder.
 */
package com.garvidor.didi.protobuf;

import com.squareup.wire.ProtoEnum;

public enum CoordinateType implements ProtoEnum {
   BD_09(1);

   private final int value;

   CoordinateType(int value) {
      this.value = value;
   }

   @Override
   public int getValue() {
      return this.value;
   }
}
