/*
 * Either passes the reader to the h subtype's o method, or rewrites a plain reader's state field i
 * from one of three accepted values to its paired value, and throws an IllegalStateException for
 * any other value.
 */
package com.google.gson.jpush.b;

import com.google.gson.jpush.internal.a.h;
import com.google.gson.jpush.internal.u_2;

final class NameToValueAdapter extends u_2 {
    /**
     * Filled once by the static initializer; a reads all four entries, and only to build its
     * exception message.
     */
    private static final String[] strings;

    // Message parts are stored XOR-encoded and decoded once when the class loads
    static {
        String[] encoded = {"", "", "", ""};
        strings = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            // The key repeats every five characters, so position 7 uses 7 % 5 = 2 and is XORed
            // with 27.
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 84;
                        break;
                    case 1:
                        key = 111;
                        break;
                    case 2:
                        key = 27;
                        break;
                    case 3:
                        key = 11;
                        break;
                    default:
                        key = 63;
                        break;
                }
                chars[pos] = (char) (key ^ chars[pos]);
            }
            strings[index] = new String(chars).intern();
        }
    }

                NameToValueAdapter() {
                }

                @Override // com.google.gson.jpush.internal.u_2
                public void a(a reader) {
                    if (reader instanceof h) {
                        ((h) reader).o();
                        return;
                    }
                    // A zero in i means no cached value, so the result of doPeek is used for the
                    // comparisons instead.
                    int i = reader.i;
                    if (i == 0) {
                        i = reader.doPeek();
                    }
                    // 13 becomes 9, 12 becomes 8 and 14 becomes 10; nothing else on the reader
                    // changes here.
                    if (i == 13) {
                        reader.i = 9;
                    } else if (i == 12) {
                        reader.i = 8;
                    } else if (i == 14) {
                        reader.i = 10;
                    } else {
                        // Table entries are interleaved with reader details in this order:
                        // strings[1], f(), strings[0], getPath(), strings[2], u(), strings[3],
                        // q().
                        throw new IllegalStateException(strings[1] + reader.f() + strings[0] + reader.getPath() + strings[2] + reader.u() + strings[3] + reader.q());
                    }
                }
            }
