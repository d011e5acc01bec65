<html>
<body>
<marquee>GP 380.5 BATBC 515</marquee>
<div class="header"><span class="time">MarketType Status:&nbsp; Open</span> <a href="/">Home</a></div>
<h2 class="Bodyheading">Last update on Dec 10 2026 at 3:10 PM</h2>
<div class="midrow"><div>DSEX Index</div><div>6,250.50</div><div>12.5</div><div>0.20%</div></div>
</body>
</html>
