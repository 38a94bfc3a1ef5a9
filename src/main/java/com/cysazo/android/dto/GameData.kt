/*
 * Holds a game's node list as a plain data holder with no logic.
 */
package com.cysazo.android.dto

data class GameData(
    val nodeList: List<Node>
)
