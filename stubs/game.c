/* Stand-in for the game's native cocos2d-x library "game", which is not in this repository: empty. */
