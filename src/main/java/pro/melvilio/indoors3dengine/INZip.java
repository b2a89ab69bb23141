/*
 * Converts strings to gzip bytes and back; the engine side uses decompress to unpack payloads it
 * receives from the SDK.
 */
package pro.melvilio.indoors3dengine;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class INZip 
{
    public static byte[] compress(String str) throws IOException
    {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(str.length());

        GZIPOutputStream stream = new GZIPOutputStream(byteArrayOutputStream);
        stream.write(str.getBytes());
        // Closing the gzip stream writes its trailer, so this must happen before toByteArray or
        // the returned bytes would lack it.
        stream.close();

        byte[] data = byteArrayOutputStream.toByteArray();

        byteArrayOutputStream.close();

        return data;
    }

    public static String decompress(byte[] data) throws IOException
    {
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);

        GZIPInputStream gzipInputStream = new GZIPInputStream(byteArrayInputStream);

        // The decompressed bytes are always decoded as UTF-8.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(gzipInputStream, StandardCharsets.UTF_8));
        StringBuilder out = new StringBuilder();

        String line;
        // readLine strips line terminators and lines are joined with no separator, so a payload
        // "a\nb" comes back as "ab". Empty or non-gzip input throws an IOException from the
        // GZIPInputStream constructor.
        while ((line = bufferedReader.readLine()) != null)
            out.append(line);

        bufferedReader.close();
        gzipInputStream.close();
        byteArrayInputStream.close();

        return out.toString();
    }
}
