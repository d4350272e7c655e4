/*
 * Implements StreamSource by reading the asset named by the bean's model path and returning an
 * in-memory stream of its decoded bytes.
 */
package com.blogspot.pritetia.carcompare.util;

import android.content.Context;

import com.blogspot.pritetia.carcompare.datamodel.RenderableItemBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class XorAssetLoader implements StreamSource {
    // The first byte is stored inverted, every further byte XORed with the previous stored byte.
    private InputStream decode(InputStream encoded) throws IOException {
        int data;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        while (true) {
            data = encoded.read();

            if (data == -1) {
                break;
            }
            buffer.write(data);
        }

        // Each decoded byte needs the previous encoded byte, so the whole asset is buffered before
        // decoding starts.
        byte[] encodedBytes = buffer.toByteArray();
        byte[] decodedBytes = new byte[encodedBytes.length];

        // An empty asset has no first byte, so this index throws ArrayIndexOutOfBoundsException.
        decodedBytes[0] = (byte) ~(encodedBytes[0]);

        for (int i = 1; i < encodedBytes.length; i++) {
            decodedBytes[i] = (byte) (encodedBytes[i] ^ encodedBytes[i - 1]);
        }

        return new ByteArrayInputStream(decodedBytes);
    }

    @Override
    public InputStream open(RenderableItemBean bean, Context context) throws IOException {
        InputStream encoded = context.getAssets().open(bean.getModelPath());
        try {
            return decode(encoded);
        } finally {
            encoded.close();
        }
    }
}
