/*
 * Decodes a section whose first byte is 116 into AitMetadata, with one AitEntry per application
 * record that carries both a base URL and a URL path descriptor. A BitReader walks the bytes,
 * using lengths read from the data to find where the section, each record and each descriptor end.
 */
package app.ait;

import decoder.MetadataDecoder;

import buffer.DecodeOptions;

import metadata.AitMetadata;

import mediautil.BitReader;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public final class AitTableParser extends MetadataDecoder {
    @Override
    public final AitMetadata decode(DecodeOptions decodeOptions, ByteBuffer byteBuffer) {
        AitMetadata aitMetadata = null;
        if (byteBuffer.get() != 116) {
            return null;
        }
        byte[] array = byteBuffer.array();
        int limit = byteBuffer.limit();
        BitReader bitReader = new BitReader(limit, array);
        bitReader.skipBits(12);
        // Section end is the 12-bit length plus the byte position reached after reading it; for
        // example, position 3 and length 100 give 103.
        int sectionEnd = bitReader.readBits(12) + bitReader.getBytePosition();
        bitReader.skipBits(44);
        bitReader.skipBytes(bitReader.readBits(12));
        bitReader.skipBits(16);
        // The last 4 bytes of the section are left out of record parsing.
        int entriesEnd = sectionEnd - 4;
        ArrayList entries = new ArrayList();
        while (bitReader.getBytePosition() < entriesEnd) {
            bitReader.skipBits(48);
            int controlCode = bitReader.readBits(8);
            bitReader.skipBits(4);
            // This record's descriptors end at their 12-bit length past the current byte position.
            int descriptorsEnd = bitReader.readBits(12) + bitReader.getBytePosition();
            String baseUrl = null;
            String urlPath = null;
            while (bitReader.getBytePosition() < descriptorsEnd) {
                int descriptorTag = bitReader.readBits(8);
                int descriptorLength = bitReader.readBits(8);
                int descriptorEnd = bitReader.getBytePosition() + descriptorLength;
                if (descriptorTag == 2) {
                    int protocolId = bitReader.readBits(16);
                    bitReader.skipBits(8);
                    // Only protocol id 3 is read; for any other id the reader jumps to the
                    // descriptor end below.
                    if (protocolId == 3) {
                        while (bitReader.getBytePosition() < descriptorEnd) {
                            int urlLength = bitReader.readBits(8);
                            Charset charset = StandardCharsets.US_ASCII;
                            byte[] urlBytes = new byte[urlLength];
                            bitReader.readBytes(urlLength, urlBytes);
                            // Each URL record overwrites baseUrl, so the last one in the
                            // descriptor wins; its extension strings are skipped by their length
                            // bytes.
                            baseUrl = new String(urlBytes, charset);
                            int extensionCount = bitReader.readBits(8);
                            for (int i = 0; i < extensionCount; i++) {
                                bitReader.skipBytes(bitReader.readBits(8));
                            }
                        }
                    }
                } else if (descriptorTag == 21) {
                    Charset charset2 = StandardCharsets.US_ASCII;
                    byte[] pathBytes = new byte[descriptorLength];
                    bitReader.readBytes(descriptorLength, pathBytes);
                    urlPath = new String(pathBytes, charset2);
                }
                // setPosition takes bits, so byte ends are multiplied by 8; this also skips any
                // descriptor bytes left unread.
                bitReader.setPosition(descriptorEnd * 8);
            }
            bitReader.setPosition(descriptorsEnd * 8);
            // Records lacking either URL part are dropped rather than stored half-built.
            if (baseUrl != null && urlPath != null) {
                String url = baseUrl.concat(urlPath);
                entries.add(new AitEntry(controlCode, url));
            }
        }
        // Null, not empty metadata, is returned when no record qualified.
        if (!entries.isEmpty()) {
            aitMetadata = new AitMetadata(entries);
        }
        return aitMetadata;
    }

    public AitTableParser(int i) {
        super(i);
    }
}
