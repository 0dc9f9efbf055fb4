/*
 * Defines eight constants covering avatar, picture, emotion, cover and map variants.
 */
package com.melvozo.teacher.common.util.file;

public enum FileLocationMethod{
    avatar_small, avatar_large,
    picture_thumbnail, picture_bmiddle, picture_large,
    emotion,cover,map
}
