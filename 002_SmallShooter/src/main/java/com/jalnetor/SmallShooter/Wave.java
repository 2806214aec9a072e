package com.jalnetor.SmallShooter;

public class Wave {
	
}
