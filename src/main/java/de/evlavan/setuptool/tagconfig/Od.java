/*
 * Converts bytes to and from an od-style text dump. Each line has a 7-digit octal offset followed
 * by up to 16 hex bytes, and a closing line holds only the total length.
 */
package de.evlavan.setuptool.tagconfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;

public class Od {

    private Od() {
    }

    public static byte[] undump(String s) {
        try {
            LineNumberReader lnr = new LineNumberReader(new StringReader(s));
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            String line;
            while ((line = lnr.readLine()) != null) {
                String[] hexBytes = line.split("\\s");
                // Starting at 1 skips the offset column, so the closing offset-only line adds
                // nothing; write keeps only the low 8 bits of each parsed value.
                for (int i = 1; i < hexBytes.length; i++) {
                    baos.write(Integer.parseInt(hexBytes[i], 16));
                }
            }
            return baos.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static String dump(byte[] buffer) {
        StringBuilder sb = new StringBuilder(512);

        int pos = 0;
        while (pos < buffer.length) {
            // 20 bytes give "0000000" plus 16 bytes, then "0000020" plus 4 bytes, then the closing
            // "0000024".
            sb.append(String.format("%07o", pos));
            for (int i = 0; i < 16; i++) {
                if (pos >= buffer.length) break;
                sb.append(' ');
                sb.append(String.format("%02x", buffer[pos++]));
            }
            sb.append('\n');
        }
        sb.append(String.format("%07o", pos));
        return sb.toString();
    }
}
