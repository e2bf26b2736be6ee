/*
 * A Kotlin lambda with no arguments that builds the shared Encryption object. EncryptionProvider
 * gives its single INSTANCE to a lazy delegate, so invoke runs when the encryption is first
 * requested.
 */
package com.synotor.pacybitsfut20.utility;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import se.simbio.encryption.Encryption;

final class EncryptionInitializer extends Lambda implements Function0 {
   public static final EncryptionInitializer INSTANCE = new EncryptionInitializer();

   @Override
   public Object invoke() {
      return createEncryption();
   }

   public final Encryption createEncryption() {
      return Encryption.getDefault("ENCRYPTION_KEY_PLACEHOLDER", "ENCRYPTION_SALT_PLACEHOLDER", new byte[16]);
   }

   EncryptionInitializer() {
      super(0);
   }
}
