package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.Process;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class HttpSender {

    private static final int TIMEOUT = 60000;
    private static final int STATUS_400 = 400;

    private static int[] keyTable = {};
    private static char tableSize = '\u0006';
    private static char[] alphabet = {};

    public static HttpResult postJson(final JSONObject json, final String urlString) {
        HttpURLConnection connection;
        String body;
        int code;
        String message;
        long startTime;

        try {
            connection = openPostConnection(urlString);
            byte[] postData = prepareBody(connection, json);
            startTime = AsyncExecutor.currentTime();
            writeBody(connection, postData);
            body = readResponse(connection);
            code = connection.getResponseCode();
            message = connection.getResponseMessage();
            // the connection is only closed explicitly on error status codes
            if (code >= STATUS_400) {
                connection.disconnect();
            }
            return new HttpResult(body, code, message, (AsyncExecutor.currentTime() - startTime));
        } catch (final Throwable e) {
            Logger.error(decodeString(new int[]{}, Color.green(0) + 8).intern(), decodeString(new int[]{}, ImageFormat.getBitsPerPixel(0) + 29).intern() + e.getLocalizedMessage(), e);
            return null;
        }
    }

    private static byte[] prepareBody(final HttpURLConnection connection, final JSONObject jsonObject) throws JSONException, UnsupportedEncodingException {
        byte[] postData;
        final String data = buildSignedPayload(jsonObject);
        postData = data.getBytes(decodeText((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 5, "", (byte) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 117)).intern());
        if (data.length() > 256) {
            connection.setRequestProperty(decodeText(View.MeasureSpec.getMode(0) + 16, "", (byte) (Color.red(0) + 78)).intern(), decodeString(new int[]{}, 4 - Gravity.getAbsoluteGravity(0, 0)).intern());
            postData = gzip(postData);
        }
        return postData;
    }

    private static HttpURLConnection openPostConnection(final String urlString) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(urlString).openConnection();
        connection.setRequestMethod(decodeText(Color.blue(0) + 4, "", (byte) ((byte) KeyEvent.getModifierMetaStateMask() + 106)).intern());
        connection.setRequestProperty(decodeText(12 - TextUtils.getTrimmedLength(""), "", (byte) ((Process.getThreadPriority(0) + 20 >> 6) + 18)).intern(), decodeText(30 - (byte) KeyEvent.getModifierMetaStateMask(), "", (byte) (27 - TextUtils.indexOf("", '0', 0)))
                .intern());
        connection.setUseCaches(false);
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        return connection;
    }

    private static void writeBody(final HttpURLConnection connection, final byte[] postData) throws IOException {
        connection.connect();
        DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
        dos.write(postData);
        dos.flush();
        closeQuietly(dos);
    }

    public static HttpResult sendGet(final String urlString) {
        String body;
        int code;
        String message;
        HttpURLConnection httpURLConnection;
        long startTime;

        try {
            httpURLConnection = openGetConnection(urlString);
            startTime = AsyncExecutor.currentTime();
            body = readResponse(httpURLConnection);
            code = httpURLConnection.getResponseCode();
            message = httpURLConnection.getResponseMessage();
            // the connection is only closed explicitly on error status codes
            if (code >= STATUS_400) {
                httpURLConnection.disconnect();
            }
            return new HttpResult(body, code, message, (AsyncExecutor.currentTime() - startTime));
        } catch (final Throwable e) {
            String tag = decodeString(new int[]{}, 8 - Color.red(0)).intern();
            String message2 = decodeText((byte) KeyEvent.getModifierMetaStateMask() + 28, "", (byte) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 20)).intern() + e.getLocalizedMessage();
            Logger.error(tag, message2, e);
            return null;
        }
    }

    private static HttpURLConnection openGetConnection(final String urlString) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(urlString).openConnection();
        long elapsedCpuTime = Process.getElapsedCpuTime();
        connection.setRequestMethod(decodeString(new int[]{1822607127, 1877283319}, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 2).intern());
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        return connection;
    }

    private static String readResponse(final HttpURLConnection connection) {
        InputStream is = null;
        BufferedReader br = null;
        try {
            is = connection.getInputStream();
            br = new BufferedReader(new InputStreamReader(is));
            StringBuffer sb = new StringBuffer();
            String line;
            while ((line = br.readLine()) != null) {
                if (sb.length() > 0) {
                    sb.append('\r');
                }
                sb.append(line);
            }
            return sb.toString();
        } catch (final Throwable e) {
            float minVolume = AudioTrack.getMinVolume();
            String tag = decodeString(new int[]{}, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 8).intern();
            int messageLength = TextUtils.indexOf("", '0') + 23;
            float minVolume1 = AudioTrack.getMinVolume();
            String message = decodeText(messageLength, "", (byte) ((minVolume1 > 0.0F ? 1 : minVolume1 == 0.0F ? 0 : -1) + 28)).intern();
            Logger.error(tag, message, e);
        } finally {
            closeQuietly(is);
            closeQuietly(br);
        }
        return null;
    }

    private static void closeQuietly(final Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (final Throwable e) {
            }
        }
    }

    private static byte[] gzip(final byte[] data) {
        byte[] shortens;
        GZIPOutputStream gzipOutputStream = null;
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            gzipOutputStream = new GZIPOutputStream(os);
            gzipOutputStream.write(data);
            gzipOutputStream.flush();
            gzipOutputStream.close();
            shortens = os.toByteArray();
        } catch (final Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (gzipOutputStream != null) {
                try {
                    gzipOutputStream.close();
                } catch (final Exception e) {
                }
            }
        }
        return shortens;
    }

    private static String buildSignedPayload(final JSONObject jsonObject) {
        final String jsonData = jsonObject.toString();
        final String checksum = Checksum.checksum(jsonData);
        String shortened = jsonData.substring(0, jsonData.lastIndexOf(125));
        return shortened + decodeString(new int[]{}, KeyEvent.getDeadChar(0, 0) + 7).intern() + checksum + decodeText((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 2, "", (byte) ((Process.myPid() >> 22) + 53)).intern();
    }

    public static String getBody(final HttpResult result) {
        return result == null ? null : result.getBody();
    }

    private static String decodeText(int len, final String targetField, byte op) {
        char[] chars = targetField != null ? targetField.toCharArray() : null;
        synchronized (DecodeState3.LOCK) {
            char[] table = alphabet;
            char keyLength = tableSize;
            char[] output = new char[len];

            // нечётный последний символ сдвигается отдельно
            if (len % 2 != 0) {
                len--;
                output[len] = (char) (chars[len] - op);
            }

            if (len > 1) {
                DecodeState3.pos = 0;
                while (DecodeState3.pos < len) {

                    // считываем очередную пару
                    DecodeState3.c1 = chars[DecodeState3.pos];
                    DecodeState3.c2 = chars[DecodeState3.pos + 1];

                    // если символы одинаковы
                    if (DecodeState3.c1 == DecodeState3.c2) {
                        output[DecodeState3.pos] = (char) (DecodeState3.c1 - op);
                        output[DecodeState3.pos + 1] = (char) (DecodeState3.c2 - op);
                    }
                    // иначе возможны три варианта
                    else {
                        // вычислим строки и столбцы для каждого символа
                        DecodeState3.row1 = DecodeState3.c1 / keyLength;
                        DecodeState3.col1 = DecodeState3.c1 % keyLength;
                        DecodeState3.row2 = DecodeState3.c2 / keyLength;
                        DecodeState3.col2 = DecodeState3.c2 % keyLength;

                        // определяем положение пары
                        if (DecodeState3.col1 == DecodeState3.col2) { // находятся в одном столбце
                            DecodeState3.row1 = (DecodeState3.row1 + keyLength - 1) % keyLength;
                            DecodeState3.row2 = (DecodeState3.row2 + keyLength - 1) % keyLength;
                            int idx1 = DecodeState3.row1 * keyLength + DecodeState3.col1;
                            int idx2 = DecodeState3.row2 * keyLength + DecodeState3.col2;
                            output[DecodeState3.pos] = table[idx1];
                            output[DecodeState3.pos + 1] = table[idx2];
                        } else if (DecodeState3.row1 == DecodeState3.row2) { // находятся в одной строке
                            DecodeState3.col1 = (DecodeState3.col1 + keyLength - 1) % keyLength;
                            DecodeState3.col2 = (DecodeState3.col2 + keyLength - 1) % keyLength;
                            int idx1 = DecodeState3.row1 * keyLength + DecodeState3.col1;
                            int idx2 = DecodeState3.row2 * keyLength + DecodeState3.col2;
                            output[DecodeState3.pos] = table[idx1];
                            output[DecodeState3.pos + 1] = table[idx2];
                        } else { // буквы находятся в разных строках и столбцах
                            int idx1 = DecodeState3.row1 * keyLength + DecodeState3.col2;
                            int idx2 = DecodeState3.row2 * keyLength + DecodeState3.col1;
                            output[DecodeState3.pos] = table[idx1];
                            output[DecodeState3.pos + 1] = table[idx2];
                        }
                    }
                    DecodeState3.pos += 2;
                } // end while
            }

            return new String(output);
        }
    }

    private static String decodeString(int[] ints, int i) {
        int i2;
        synchronized (BlockCipher.LOCK) {
            char[] cArr = new char[4];
            char[] cArr2 = new char[ints.length << 1];
            int[] iArr = (int[]) keyTable.clone();
            BlockCipher.index = 0;
            while (BlockCipher.index < ints.length) {
                cArr[0] = (char) (ints[BlockCipher.index] >> 16);
                cArr[1] = (char) ints[BlockCipher.index];
                cArr[2] = (char) (ints[BlockCipher.index + 1] >> 16);
                cArr[3] = (char) ints[BlockCipher.index + 1];
                BlockCipher.left = (cArr[0] << 16) + cArr[1];
                BlockCipher.right = (cArr[2] << 16) + cArr[3];
                BlockCipher.prepareKeys(iArr);
                for (i2 = 0; i2 < 16; i2++) {
                    BlockCipher.left ^= iArr[i2];
                    BlockCipher.right = BlockCipher.roundFunction(BlockCipher.left) ^ BlockCipher.right;
                    BlockCipher.left ^= BlockCipher.right;
                    BlockCipher.right ^= BlockCipher.left;
                    BlockCipher.left ^= BlockCipher.right;
                }
                BlockCipher.left ^= BlockCipher.right;
                BlockCipher.right ^= BlockCipher.left;
                BlockCipher.left ^= BlockCipher.right;
                BlockCipher.right ^= iArr[16];
                BlockCipher.left ^= iArr[17];
                i2 = BlockCipher.left;
                int i6 = BlockCipher.right;
                cArr[0] = (char) (i2 >>> 16);
                cArr[1] = (char) i2;
                cArr[2] = (char) (i6 >>> 16);
                cArr[3] = (char) i6;
                BlockCipher.prepareKeys(iArr);
                cArr2[BlockCipher.index << 1] = cArr[0];
                cArr2[(BlockCipher.index << 1) + 1] = cArr[1];
                cArr2[(BlockCipher.index << 1) + 2] = cArr[2];
                cArr2[(BlockCipher.index << 1) + 3] = cArr[3];
                BlockCipher.index += 2;
            }
            String run = new String(cArr2, 0, i);
            return run;
        }
    }
}
