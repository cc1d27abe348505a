package com.unity3d.player;

/**
 * Stand-in for Unity's player: UnitySendMessage prints what the C# object would receive.
 */
public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        System.out.println("UnitySendMessage " + gameObject + "." + methodName + ": " + message);
    }
}
