// Stand-in for Minecraft's FoodData.
package net.minecraft.world.food;

public class FoodData {
    /**
     * There is no exhaustion or tick here, so food never drains.
     */
    private int food = 20;
    private float saturation = 5;

    public void eat(int nutrition, float saturationModifier) {
        food = Math.min(20, food + nutrition);
        saturation = Math.min(food, saturation + nutrition * saturationModifier * 2);
    }

    @Override public String toString() { return "food " + food + " saturation " + saturation; }
}
