/*
 * Protobuf enum of app pages for the Wire library; getValue gives the wire number, which is 1 for
 * OTHERS.
 */
package com.garvidor.didi.protobuf;

import com.squareup.wire.ProtoEnum;

public enum AppPage implements ProtoEnum {
   OTHERS(1);

   private final int value;

   AppPage(int value) {
      this.value = value;
   }

   @Override
   public int getValue() {
      return this.value;
   }
}
