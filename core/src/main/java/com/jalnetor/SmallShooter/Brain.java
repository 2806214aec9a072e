package com.jalnetor.SmallShooter;

import java.util.ArrayList;

/**
 * The orders an enemy follows one after another.
 */
public class Brain {
	public int type; // the number of "## Brain N"
	public int[] attachableTypes;
	int nextType = 0; // the brain whose orders follow these, 0 for none
	private ArrayList<Idea> orders = new ArrayList<Idea>();

	Brain() {
	}

	Brain(Idea first) {
		addOrder(first);
	}

	public void addOrder(Idea i) {
		orders.add(i);
	}

	public ArrayList<Idea> getOrders() {
		return orders;
	}

	public int getNextType() {
		return nextType;
	}

	public Brain copyMe() {
		Brain palautus = new Brain();
		palautus.type = type;
		palautus.attachableTypes = attachableTypes;
		palautus.nextType = nextType;
		for (Idea i : orders)
			palautus.addOrder(i.copyMe());
		return palautus;
	}
}
