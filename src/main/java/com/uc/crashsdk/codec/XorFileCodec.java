/*
 * Stores strings in files under a byte-wise XOR encoding with a two-byte checksum trailer, and
 * gzips small files into a sibling or replacement file. writeXorFile encodes a string with
 * encodeXor and xorKey and overwrites the target. readXorFile loads the whole file, verifies and
 * decodes it with decodeXor and the same key, and drops one trailing newline. compressFile works
 * on its own and returns the path callers should use afterwards.
 */
package com.uc.crashsdk.codec;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.GZIPOutputStream;

public final class XorFileCodec {
    /**
     * An eight-entry key used by readXorFile and writeXorFile. encodeXor and decodeXor reject any
     * key whose length is not exactly 8.
     */
    public static final int[] xorKey = new int[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
    public static final int[] xorKeyAlt = new int[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
    public static final int[] xorKeyAlt2 = new int[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

    /**
     * Returns null when the file is missing, shorter than the two-byte trailer, fails the
     * checksum, decodes to nothing, or cannot be read.
     */
    public static String readXorFile(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            byte[] dataArray = new byte[(int) file.length()];
            fileInputStream.read(dataArray);

            // The stream is closed as soon as the bytes are in memory, before decoding starts.
            IoUtils.closeQuietly(fileInputStream);
            fileInputStream = null;

            byte[] result = XorFileCodec.decodeXor(dataArray, xorKey);
            if (result != null && result.length > 0) {
                int len = result.length;
                // A single trailing line feed is dropped, so decoded bytes "abc\n" give "abc".
                // Bytes become a String with the platform default charset.
                if (result[len - 1] == 0x0a) {
                    return new String(result, 0, len - 1);
                } else {
                    return new String(result);
                }
            }
        } catch (Exception e) {
            IoUtils.logError(e);
        } finally {
            IoUtils.closeQuietly(fileInputStream);
        }
        return null;
    }

    /**
     * Replaces any existing file and returns true only once the encoded bytes are written. message
     * must be non-null, because getBytes() is called outside any try.
     */
    public static boolean writeXorFile(String filePath, String message) {
        FileOutputStream fileOutputStream = null;
        try {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            fileOutputStream = new FileOutputStream(file);
        } catch (Throwable e) {
            IoUtils.logError(e);
        }
        if (fileOutputStream == null) {
            return false;
        }

        boolean isOk = false;
        // getBytes() uses the platform default charset, matching the String constructor in
        // readXorFile.
        byte[] dataArray = XorFileCodec.encodeXor(message.getBytes(), xorKey);
        if (dataArray == null) {
            IoUtils.closeQuietly(fileOutputStream);
            return false;
        }

        try {
            fileOutputStream.write(dataArray);
            isOk = true;
        } catch (Throwable e) {
            IoUtils.logError(e);
        } finally {
            IoUtils.closeQuietly(fileOutputStream);
        }

        return isOk;
    }

    /**
     * Returns filePath unchanged when compression is off, the path is empty, the file is missing,
     * over 3 MB or empty, or any step fails. Otherwise it returns the path of the gzip output.
     */
    public static String compressFile(String filePath, String suffix, boolean compressEnabled) {
        if (compressEnabled == false) {
            return filePath;
        }
        if (IoUtils.isNullOrEmpty(filePath)) {
            return filePath;
        }
        // 3145728 is 3 × 1024 × 1024. The whole file is read into memory, and larger files are
        // returned uncompressed.
        final long MAX_SIZE = 3145728; // 3MB
        File srcFile = new File(filePath);
        if (!srcFile.exists()) {
            return filePath;
        }
        if (srcFile.length() > MAX_SIZE) {
            return filePath;
        }
        byte[] dstBytes = IoUtils.readBytes(srcFile);
        if (dstBytes == null || dstBytes.length <= 0) {
            return filePath;
        }

        boolean compressOk = false;
		String dstFilePath = filePath;

        /**
         * 此处使用ByteArrayOutputStream来接收GZIPOutputStream
         */
        if (compressEnabled) {
            ByteArrayOutputStream baos = null;
            GZIPOutputStream gos = null;
            try {
                baos = new ByteArrayOutputStream();
                gos = new GZIPOutputStream(baos);
                gos.write(dstBytes);
                baos.flush();
            } catch (Throwable e) {
                IoUtils.logError(e);
            } finally {
                // Closing gos writes the gzip trailer into baos, so toByteArray runs only after
                // this block. Closing a ByteArrayOutputStream first has no effect on it.
                IoUtils.closeQuietly(baos);
                IoUtils.closeQuietly(gos);
            }
            try {
                dstBytes = baos.toByteArray();
                compressOk = true;
            } catch (Throwable e) {
                IoUtils.logError(e);
            }
            if (compressOk && dstBytes != null && dstBytes.length > 0) {
                // Example: "a.log" with suffix ".gz" writes "a.log.gz" and leaves the source in
                // place.
                dstFilePath = filePath + suffix;
            } else {
                compressOk = false;
            }
        }

        if (compressOk) {
            boolean modifyOriginFile = false;
            String writeFilePath = dstFilePath;
            // When the target equals the source path, output is first written to a ".tmp"
            // file, which then replaces the source.
            if (dstFilePath.equals(filePath)) {
                // Example: with suffix "" the bytes go to "a.log.tmp", then the source is deleted
                // and the temp file is renamed to "a.log".
                writeFilePath = dstFilePath + ".tmp";
                modifyOriginFile = true;
            }
            File dstFile = new File(writeFilePath);
            compressOk = IoUtils.writeBytes(dstFile, dstBytes);
            if (compressOk && modifyOriginFile) {
                srcFile.delete();
                dstFile.renameTo(srcFile);
            }
            if (compressOk) {
                return dstFilePath;
            }
        }

        return filePath;
    }

    /**
     * The output is two bytes longer than the input. Byte i is source[i] XOR key[i % 8], and the
     * last two bytes are the XOR of all source bytes combined with key[0] and key[1]. Example:
     * source bytes 0x01, 0x02 and 0x04 give checksum 0x07 and a 5-byte result.
     */
    public static byte[] encodeXor(byte[] sourceBytes, int[] key) {
        if (sourceBytes == null || key == null || key.length != 8) {
            return null;
        }

        byte[] result = null;
        int resultBytesLen = sourceBytes.length + 2;
        try {
            int checksum = 0;
            result = new byte[resultBytesLen];
            for(int i = 0; i < sourceBytes.length; i++){
                result[i] = (byte)(sourceBytes[i]^key[i%8]);
                checksum = checksum ^ sourceBytes[i];
            }
            result[result.length-2] = (byte)(checksum^key[0]);
            result[result.length-1] = (byte)(checksum^key[1]);
        } catch (Exception e) {
            IoUtils.logError(e);
            result = null;
        }
        return result;
    }

    /**
     * Strips the two trailer bytes and XORs the rest with the key. It then recomputes the checksum
     * over the decoded bytes and returns null if either trailer byte disagrees. sourceBytes must
     * be non-null, since its length is read before any check. A 2-byte input decodes to an empty
     * array.
     */
    public static byte[] decodeXor(byte[] sourceBytes, int[] key) {
        final int SOURCE_BYTES_OFFSET = 0;
        final int SOURCE_BYTES_LEN = sourceBytes.length;
        if (SOURCE_BYTES_LEN - SOURCE_BYTES_OFFSET < 2) {
            return null;
        }
        if (key == null || key.length != 8) {
            return null;
        }

        byte[] result = null;
        int resultBytesLen = SOURCE_BYTES_LEN - 2;
        try {
            int checksum = 0;
            result = new byte[resultBytesLen];
            for (int i = 0; i < resultBytesLen; i++) {
                result[i] = (byte)(sourceBytes[i + SOURCE_BYTES_OFFSET] ^ key[i%8]);
                checksum = checksum ^ result[i];
            }
            // Casting to byte keeps only the low 8 bits. The comparison therefore matches the byte
            // encodeXor stored, even when the int checksum went negative through sign-extended
            // bytes.
            if ( sourceBytes[SOURCE_BYTES_OFFSET+SOURCE_BYTES_LEN-2] == (byte)((key[0] ^ checksum) & 0xFF)
                    && sourceBytes[SOURCE_BYTES_OFFSET+SOURCE_BYTES_LEN-1] == (byte)((key[1] ^ checksum) & 0xFF) ) {
            } else {
                result = null;
            }
        } catch (Exception e) {
            IoUtils.logError(e);
            result = null;
        }
        return result;
    }
}
