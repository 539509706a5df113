/*
 * Round-trips a short text through AES in GCM mode. It encrypts the bytes into a file through a
 * cipher output stream, then decrypts that file with a second cipher built from the same key and
 * the first cipher's IV, and prints the text. Any setup or I/O failure is only printed as a stack
 * trace.
 */
package com.lorbeno.helper.course;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class CipherStreams {
    public static void main(String[] args) {

        try {
            SecretKey key = KeyGenerator.getInstance("AES").generateKey();

            Cipher enCipherA = Cipher.getInstance("AES/GCM/NoPadding");
            // Init in encrypt mode without parameters lets the provider pick a random IV, which
            // getIV reads back below.
            enCipherA.init(Cipher.ENCRYPT_MODE, key);
            try (FileOutputStream fosA = new FileOutputStream("Encrypted.txt");
                 CipherOutputStream cosA = new CipherOutputStream(fosA, enCipherA)) {
                cosA.write("[Hello:Okay]\nOkay".getBytes());
                cosA.flush();
                // Closing writes the final block, so the file must be closed before it is read
                // below.
                cosA.close();
            }

            Cipher deCipherB = Cipher.getInstance("AES/GCM/NoPadding");
            // Decryption needs the same key and IV; 128 is the authentication tag length in bits.
            deCipherB.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, enCipherA.getIV()));
            try (FileInputStream fisB = new FileInputStream("Encrypted.txt");
                 CipherInputStream cisB = new CipherInputStream(fisB, deCipherB)) {
                ByteArrayOutputStream bots = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int size;
                // read returns -1 at end of stream, which ends the loop; each chunk is copied by
                // the count actually read.
                while ((size=cisB.read(buffer))>=0)
                    bots.write(buffer, 0 ,size);
                System.out.println(new String(bots.toByteArray()));
            }
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException
                | InvalidAlgorithmParameterException | IOException e) {
            e.printStackTrace();
        }


    }
}
