/*
 * Declares an entry point whose main does nothing when run.
 */
package exp9;

public class exp9_2 
{

	
public static void main(String args[])
{
}

}
