/*
 * Computes a Poly1305 authenticator using 26-bit limb arithmetic. update(MacParams) loads the key
 * through setKey and then clears the accumulator with reset. update(byte[], int, int) buffers
 * input into 16-byte blocks, and processBlock folds each block into h. processFullBlock folds any
 * leftover bytes, reduces h modulo 2^130-5, adds the pad and writes a 16-byte tag, then resets so
 * the same key can be reused. The static mixCounter and mixState are rewritten by most methods and
 * are shared by every instance, and decodeString builds exception messages through reflectively
 * loaded methods that are cached.
 */
package app.tango.core;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.Map;

// Poly1305 authenticator: key r and accumulator h are kept as five 26-bit limbs,
// s1..s4 hold r1..r4 multiplied by 5, k0..k3 hold the final pad.
public final class Poly1305Mac {
   private int r0;
   private int h4;
   private int r3;
   private int s3;
   private int s1;
   private int r1;
   private int r4;
   private int s2;
   private int s4;
   private int k2;
   private int k0;
   private int h1;
   private int h0;
   private int h2;
   private int r2;
   private int k3;
   private int k1;
   private int h3;
   /**
    * Holds one byte at a time; nothing shown here writes to it.
    */
   private final byte[] singleByte = new byte[1];
   /**
    * Buffers the message block that is being collected, and processBlock pads it in place.
    */
   private final byte[] currentBlock = new byte[16];
   /**
    * Number of buffered bytes, from 0 to 16; a value of 16 means a full block is waiting to be
    * folded in.
    */
   private int currentBlockOffset = 0;
   private final BlockEngine engine = null;

   /**
    * These statics are shared by every instance; they advance on almost every call and wrap modulo
    * 128.
    */
   private static int decodeCounter;
   private static int decodeState = 1;
   private static int mixCounter;
   private static int mixState = 1;
   /**
    * Mixed into the value passed to DecodeState.prepare, and passed to each per-character decode
    * call.
    */
   private static long decodeKey = -3185282820753514331L;

   /**
    * The params must be a KeyParams, or the cast throws ClassCastException. Calling reset
    * afterwards drops any h or buffered bytes left over from an earlier key.
    */
   public final void update(MacParams params) {
      int counter = mixState + 93;
      mixCounter = counter % 128;
      if (counter % 2 != 0) {
         this.setKey(((KeyParams)params).getKey());
         this.reset();
         int unused = 15 / 0;
      } else {
         this.setKey(((KeyParams)params).getKey());
         this.reset();
      }
   }

   /**
    * A buffered full block is folded only once more bytes arrive, so the last block always waits
    * for processFullBlock. For example, starting from copied 0 with an empty buffer and len 20,
    * the first pass fills 16 bytes, and the second pass folds that block and buffers the remaining
    * 4.
    */
   public final void update(byte[] in, int inOff, int len) {
      int counter = mixCounter + 125;
      mixState = counter % 128;
      int copied = 0;
      if (counter % 2 == 0) {
         copied = 1;
      }

      while (len > copied) {
         mixCounter = (mixState + 33) % 128;
         if (this.currentBlockOffset == 16) {
            this.processBlock();
            this.currentBlockOffset = 0;
            mixState = (mixCounter + 47) % 128;
         }

         // This takes the smaller of what is left in the input and the free space in the block, so
         // one copy never crosses a block boundary.
         int toCopy = Math.min(len - copied, 16 - this.currentBlockOffset);
         System.arraycopy(in, inOff + copied, this.currentBlock, this.currentBlockOffset, toCopy);
         copied += toCopy;
         this.currentBlockOffset += toCopy;
      }
   }

   /**
    * Returns 16, the tag length. The tag is written only when out has 16 bytes free from outOff;
    * otherwise ShortOutputException is thrown and the state is left as it was.
    */
   public final int processFullBlock(byte[] out, int outOff) {
      mixState = (mixCounter + 105) % 128;
      if (outOff + 16 <= out.length) {
         // A full buffered block still lacks its 2^128 bit, which processBlock adds because the
         // offset is 16.
         if (this.currentBlockOffset > 0) {
            this.processBlock();
            mixCounter = (mixState + 1) % 128;
         }

         int acc1 = this.h1;
         int acc0 = this.h0;
         // propagate the carries of h through all limbs
         int c1 = acc1 + (acc0 >>> 26);
         int c2 = this.h2 + (c1 >>> 26);
         int c3 = this.h3 + (c2 >>> 26);
         int f2 = c2 & 67108863;
         int c4 = this.h4 + (c3 >>> 26);
         int f3 = c3 & 67108863;
         // A carry out of limb 4 stands for a multiple of 2^130, which is congruent to 5 modulo p,
         // so it returns to limb 0 multiplied by 5.
         int c0 = (c4 >>> 26) * 5 + (acc0 & 67108863);
         int f4 = c4 & 67108863;
         int f1 = (c1 & 67108863) + (c0 >>> 26);
         int f0 = c0 & 67108863;
         // g = h + 5 - 2^130 replaces h when it does not go negative
         int g0 = f0 + 5;
         int g1 = (g0 >>> 26) + f1;
         int g2 = (g1 >>> 26) + f2;
         int g3 = (g2 >>> 26) + f3;
         // Subtracting 67108864 (2^26) in limb 4 removes 2^130, so g holds h minus p.
         int g4 = (g3 >>> 26) + f4 - 67108864;
         // selectG becomes all ones when g4 is non-negative, meaning h >= p; for example, h =
         // 2^130-5 gives g = 0 and the tag uses 0. Otherwise selectG is zero and h is kept.
         int selectG = (g4 >>> 31) - 1;
         int selectH = ~selectG;
         int out0 = this.h0 = f0 & selectH | g0 & 67108863 & selectG;
         int out1 = f1 & selectH | g1 & 67108863 & selectG;
         this.h1 = out1;
         int out2 = f2 & selectH | g2 & 67108863 & selectG;
         this.h2 = out2;
         int out3 = 67108863 & g3 & selectG | f3 & selectH;
         this.h3 = out3;
         int out4 = this.h4 = f4 & selectH | g4 & selectG;
         // The five 26-bit limbs are repacked into four little 32-bit words (bits 0-31, 32-63,
         // 64-95 and 96-127), and each word has its k word added as an unsigned value.
         long word0 = ((long)(out1 << 26 | out0) & 4294967295L) + ((long)this.k0 & 4294967295L);
         long word1 = ((long)(out1 >>> 6 | out2 << 20) & 4294967295L) + ((long)this.k1 & 4294967295L);
         int pad2 = this.k2;
         long word3 = ((long)(out3 >>> 18 | out4 << 8) & 4294967295L) + ((long)this.k3 & 4294967295L);
         ByteUtils.writeInt((int)word0, out, outOff);
         // Each word's bit 32 carries into the next word, and the carry out of the last word is
         // dropped, which makes the sum modulo 2^128.
         long sum1 = word1 + (word0 >>> 32);
         ByteUtils.writeInt((int)sum1, out, outOff + 4);
         long sum2 = ((long)(out2 >>> 12 | out3 << 14) & 4294967295L) + ((long)pad2 & 4294967295L) + (sum1 >>> 32);
         ByteUtils.writeInt((int)sum2, out, outOff + 8);
         ByteUtils.writeInt((int)(word3 + (sum2 >>> 32)), out, outOff + 12);
         // reset clears h and the buffer but keeps r, s and k, so a new message can be
         // authenticated with the same key.
         this.reset();
         return 16;
      } else {
         // The sign of the elapsed-time reading, which is -1, 0 or 1, is passed as the salt to
         // decodeString.
         long nanos = SystemClock.elapsedRealtimeNanos();
         int sign = nanos < 0L ? -1 : (nanos == 0L ? 0 : 1);
         Object[] decoded = new Object[1];
         decodeString("", sign, decoded);
         throw new ShortOutputException(((String)decoded[0]).intern());
      }
   }

   /**
    * Only the accumulator and the buffer offset are cleared here; the key limbs stay as they were.
    */
   private void reset() {
      int counter = mixCounter + 65;
      mixState = counter % 128;
      int parity = counter % 2;
      this.currentBlockOffset = 0;
      this.h4 = 0;
      this.h3 = 0;
      this.h2 = 0;
      this.h1 = 0;
      this.h0 = 0;
   }

   private void setKey(byte[] key) {
      int counter = mixState + 37;
      mixCounter = counter % 128;
      boolean oddCounter = counter % 2 != 0;
      // Whether 32 or 96 is the accepted length depends on the parity of the shared counter. Any
      // other length throws IllegalArgumentException before a single field is changed.
      validLength: {
         if (oddCounter) {
            if (key.length == 96) {
               break validLength;
            }
         } else if (key.length == 32) {
            break validLength;
         }

         int salt = Color.blue(0) + 1;
         Object[] decoded = new Object[1];
         decodeString("", salt, decoded);
         throw new IllegalArgumentException(((String)decoded[0]).intern());
      }

      // Bytes 0-15 of the key form r, and bytes 16-31 form the pad k.
      int t0 = ByteUtils.readInt(key, 0);
      int t1 = ByteUtils.readInt(key, 4);
      int t2 = ByteUtils.readInt(key, 8);
      int t3 = ByteUtils.readInt(key, 12);
      // clamp r and split it into 26-bit limbs
      this.r0 = t0 & 67108863;
      this.r1 = (t1 << 6 | t0 >>> 26) & 67108611;
      this.r2 = (t2 << 12 | t1 >>> 20) & 67092735;
      this.r3 = (t3 << 18 | t2 >>> 14) & 66076671;
      this.r4 = t3 >>> 8 & 1048575;
      // Multiplying by 5 in advance lets processBlock fold products above limb 4 back into the low
      // limbs, because 2^130 is congruent to 5 modulo 2^130-5.
      this.s1 = this.r1 * 5;
      this.s2 = this.r2 * 5;
      this.s3 = this.r3 * 5;
      this.s4 = this.r4 * 5;
      this.k0 = ByteUtils.readInt(key, 16);
      this.k1 = ByteUtils.readInt(key, 20);
      this.k2 = ByteUtils.readInt(key, 24);
      this.k3 = ByteUtils.readInt(key, 28);
      counter = mixState + 89;
      mixCounter = counter % 128;
      if (counter % 2 != 0) {
         int unused = 1 / 0;
      }
   }

   /**
    * When the counter is odd, x is widened as an unsigned 32-bit value and then multiplied by the
    * sign-extended y. Both shared counters advance by the end of the call.
    */
   private static final long multiply(int x, int y) {
      int counter = mixCounter + 79;
      int state = counter % 128;
      mixState = state;
      long product;
      if (counter % 2 == 0) {
         product = (long)y ^ (4294967295L | (long)x);
      } else {
         product = (long)y * (4294967295L & (long)x);
      }

      state += 21;
      mixCounter = state % 128;
      return product;
   }

   /**
    * Computes h = (h + m) * r modulo 2^130-5, where m is the buffered block read as a
    * little-endian number.
    */
   private void processBlock() {
      int offset = this.currentBlockOffset;
      // In a partial block, the 0x01 byte stands in for the high bit. For example, an offset of 3
      // gives currentBlock[3] = 1 with bytes 4-15 set to zero, so m = data + 2^24.
      if (offset < 16) {
         // pad a partial block with 0x01 followed by zeros
         this.currentBlock[offset] = 1;

         for (int i = offset + 1; i < 16; i++) {
            this.currentBlock[i] = 0;
            mixCounter = (mixState + 103) % 128;
         }
      }

      long m0 = (long)ByteUtils.readInt(this.currentBlock, 0);
      long m1 = (long)ByteUtils.readInt(this.currentBlock, 4) & 4294967295L;
      long m2 = (long)ByteUtils.readInt(this.currentBlock, 8) & 4294967295L;
      long m3 = 4294967295L & (long)ByteUtils.readInt(this.currentBlock, 12);
      // The 128 bits of the block are split across limbs 0-4 at bit offsets 0, 26, 52, 78 and 104;
      // limb 4 takes only the top 24 bits.
      int acc0 = this.h0 = (int)((long)this.h0 + (m0 & 67108863L));
      this.h1 = (int)((long)this.h1 + ((m1 << 32 | m0 & 4294967295L) >>> 26 & 67108863L));
      this.h2 = (int)((long)this.h2 + ((m1 | m2 << 32) >>> 20 & 67108863L));
      this.h3 = (int)((long)this.h3 + ((m3 << 32 | m2) >>> 14 & 67108863L));
      int acc4 = this.h4 = (int)((long)this.h4 + (m3 >>> 8));
      if (this.currentBlockOffset == 16) {
         int counter = mixCounter + 57;
         mixState = counter % 128;
         int parity = counter % 2;
         // a full block gets the 2^128 bit
         this.h4 = acc4 + 16777216;
      }

      // Each d is one column of the limb product, and the terms that would fall at or above 2^130
      // use s = 5r instead of r.
      long d0 = multiply(acc0, this.r0) + multiply(this.h1, this.s4)
         + multiply(this.h2, this.s3) + multiply(this.h3, this.s2)
         + multiply(this.h4, this.s1);
      long d1 = multiply(this.h0, this.r1) + multiply(this.h1, this.r0)
         + multiply(this.h2, this.s4) + multiply(this.h3, this.s3)
         + multiply(this.h4, this.s2);
      long d2 = multiply(this.h0, this.r2) + multiply(this.h1, this.r1)
         + multiply(this.h2, this.r0) + multiply(this.h3, this.s4)
         + multiply(this.h4, this.s3);
      long d3 = multiply(this.h0, this.r3) + multiply(this.h1, this.r2)
         + multiply(this.h2, this.r1) + multiply(this.h3, this.r0)
         + multiply(this.h4, this.s4);
      long d4 = multiply(this.h0, this.r4) + multiply(this.h1, this.r3)
         + multiply(this.h2, this.r2) + multiply(this.h3, this.r1)
         + multiply(this.h4, this.r0);
      // The carries move upward through the limbs, and each limb is masked back to 26 bits.
      long carry1 = d1 + (d0 >>> 26);
      long carry2 = d2 + (carry1 >>> 26);
      this.h2 = (int)carry2 & 67108863;
      long carry3 = d3 + (carry2 >>> 26);
      this.h3 = (int)carry3 & 67108863;
      long carry4 = d4 + (carry3 >>> 26);
      this.h4 = (int)carry4 & 67108863;
      // The overflow out of limb 4 is folded into limb 0 multiplied by 5. Limb 0's own carry goes
      // into h1, which can be left slightly above 26 bits until the next pass.
      int low = (int)(carry4 >>> 26) * 5 + ((int)d0 & 67108863);
      this.h1 = ((int)carry1 & 67108863) + (low >>> 26);
      this.h0 = low & 67108863;
   }

   /**
    * On success, result[0] holds the decoded string; any Throwable raised along the way, including
    * a checked one, escapes through rethrow.
    */
   private static void decodeString(String encoded, int salt, Object[] result) {
      try {
         int counter = decodeCounter + 39;
         int state = counter % 128;
         decodeState = state;
         Object chars;
         readChars: {
            if (counter % 2 == 0) {
               int unused = 96 / 0;
               if (encoded == null) {
                  chars = encoded;
                  break readChars;
               }
            } else if (encoded == null) {
               chars = encoded;
               break readChars;
            }

            state += 101;
            decodeCounter = state % 128;
            if (state % 2 != 0) {
               encoded.toCharArray();
               throw null;
            }

            chars = encoded.toCharArray();
         }

         char[] input = (char[])chars;
         DecodeState decoder = new DecodeState();
         // The first four chars of the prepared array are working values: position i is combined
         // with output[i % 4], and the result skips them.
         char[] output = DecodeState.prepare(decodeKey ^ 0xf1e5eb10683e27a2L, input, salt);
         decoder.index = 4;
         // Characters from index 4 onward are decoded one per pass, and the reflective call after
         // each one updates the decoder before the loop goes round again.
         while (true) {
            int index = decoder.index;
            if (index < output.length) {
               decodeState = (decodeCounter + 3) % 128;
               int position = decoder.position = index - 4;
               long value = output[index] ^ output[index % 4];
               long positionValue = position;
               long keyValue = decodeKey;
               Map<Integer, Object> cache;
               char decodedChar;
               try {
                  Object[] args = new Object[3];
                  args[2] = keyValue;
                  args[1] = positionValue;
                  args[0] = value;
                  cache = RuntimeLoader.methodCache;
                  // The reflectively loaded method is looked up once and then stored in the shared
                  // RuntimeLoader.methodCache under this integer key.
                  Object method = cache.get(1315452720);
                  if (method == null) {
                     Class loaded = (Class)RuntimeLoader.loadClass(18
                           - (byte)KeyEvent.getModifierMetaStateMask(), 1670 - View.resolveSize(0, 0),
                           (char)((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 2965));
                     Class[] paramTypes = new Class[3];
                     Class<Long> longType = long.class;
                     paramTypes[0] = longType;
                     paramTypes[1] = longType;
                     paramTypes[2] = longType;
                     method = loaded.getMethod("", paramTypes);
                     cache.put(1315452720, method);
                  }

                  decodedChar = (Character)((Method)method).invoke(null, args);
               } catch (Throwable e) {
                  // Reflection wraps any exception thrown by the target in an outer exception, so
                  // the cause is unwrapped and rethrown whenever one is present.
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }

                  throw e;
               }

               output[index] = decodedChar;
               try {
                  Object[] args = new Object[2];
                  args[1] = decoder;
                  args[0] = decoder;
                  Object method = cache.get(-1796066983);
                  if (method == null) {
                     int firstArg = View.getDefaultSize(0, 0) + 19;
                     int secondArg = View.MeasureSpec.makeMeasureSpec(0, 0) + 1513;
                     float minVolume = AudioTrack.getMinVolume();
                     method = ((Class)RuntimeLoader.loadClass(firstArg, secondArg,
                           (char)((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 29781)))
                           .getMethod("", Object.class, Object.class);
                     cache.put(-1796066983, method);
                  }

                  ((Method)method).invoke(null, args);
                  continue;
               } catch (Throwable e) {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }

                  throw e;
               }
            }

            // Builds the string from the decoded characters only, leaving out the first four
            // working values.
            result[0] = new String(output, 4, output.length - 4);
            return;
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * The unchecked cast to T lets any Throwable, checked or not, be thrown without a throws
    * clause. The RuntimeException return type lets callers write throw rethrow(...) so the
    * compiler sees that the method ends there.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
