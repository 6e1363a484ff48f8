/*
 * Plain data holder for one game: a display name and the string handed on as GAME_PASSING.
 */
package com.midezo.cepat.models;

public class GameModel {

    public String gameName;
    public String gamePassing;
}
